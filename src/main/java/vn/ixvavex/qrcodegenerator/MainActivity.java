/*
 * Hosts the four-tab main screen and drives consent and ad start-up. onCreate sets up a ViewPager2
 * with swiping turned off and labels its tabs through TabLayoutMediator. It also creates the
 * purchase view model and the billing manager. checkConsent queues a consent request, then either
 * calls initializeAds at once when stored consent already allows ads, or shows a blocking loading
 * dialog. initializeAds proceeds at most once per activity instance. It writes child-directed
 * settings into the shared MobileAdsSettingManager singleton and registers an
 * AdsInitializedListener under stateLock. It then starts initialization on a background executor
 * or on the calling thread.
 */
package vn.ixvavex.qrcodegenerator;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.tabs.TabLayout;

import com.google.android.material.tabs.TabLayoutMediator;

import app.consent.ConsentLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.consent.ConsentRequestTask;

import app.ui2.BaseAdActivity;
import app.ui2.BillingListener;
import app.ui2.ConsentHandler;
import app.ui2.HistoryPagerAdapter;
import app.ui2.AdsInitializedListener;

import app.billing.BillingManager;

import app.adrequest.MaxAdContent;
import app.adrequest.RequestSettings;

import ads.AdSettings;

import vn.ixvavex.qrcodegenerator.model.PurchaseViewModel;
import vn.ixvavex.qrcodegenerator.model.TabItem;

import app.adsinit.AdsGlobals;
import app.adsinit.InitRunnable;
import app.adsinit.MobileAdsSettingManager;
import app.adsinit.SettingsCallback;

import app.consent.ConsentManager;
import app.consent.ConsentStore;

import app.consent.ConsentRequestParameters;

public class MainActivity extends BaseAdActivity {
    public static final int ZERO = 0;

    public FrameLayout adBannerContainer;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    /**
     * Set by the first initializeAds call; every later call on this instance returns before
     * touching the ad singletons.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public PurchaseViewModel purchaseViewModel;
    public ConsentStore consentInformation;
    public ProductDetails productDetails;
    /**
     * Holds the BillingManager created in onCreate, wired to a BillingListener bound to this
     * activity.
     */
    public BillingManager consentHelper;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        adBannerContainer = findViewById(R.id.ad_banner_container);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        //Tắt tính năng vuốt ngang
        viewPager.setUserInputEnabled(false);


        HistoryPagerAdapter adapter = new HistoryPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // The mediator looks up each tab by its page position, so this array needs one entry per
        // adapter page, in page order.
        var tabItems = new TabItem[]{
                new TabItem(R.string.create, R.drawable.create_ic),
                new TabItem(R.string.scan, R.drawable.scan_ic),
                new TabItem(R.string.history, R.drawable.history_ic),
                new TabItem(R.string.settings, R.drawable.user_ic),
        };
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(tabItems[position].nameResId);
            tab.setIcon(tabItems[position].iconResId);
        }).attach();


        purchaseViewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        consentHelper = new BillingManager(this, new BillingListener(this, 1));
    }

    public final void checkConsent() {
        // If no age was ever stored, the value is -1.
        int ageGroup = getSharedPreferences("PREF", MODE_PRIVATE).getInt("age_confirm", -1);
        // Age groups 1 (under 13) and 2 (13 to 15) are under the age of consent.
        boolean tagForUnderAgeOfConsent = ageGroup < 3;

        ConsentRequestParameters params = new ConsentRequestParameters();
        params.tagForUnderAge = tagForUnderAgeOfConsent;
        params.debugData = null;
        params.extraData = null;

        // The shared consent store; its lock guards requestInProgress, which is raised before the
        // request is queued.
        consentInformation = ConsentManager.from(this).provider.get();

        final ConsentHandler onSucceedListener = new ConsentHandler(this);
        final ConsentHandler onFailureListener = new ConsentHandler(this);
        synchronized (consentInformation.lock) {
            consentInformation.requestInProgress = true;
        }
        ConsentLoader loader = consentInformation.loader;
        ConsentRequestTask requestTask = new ConsentRequestTask(loader, this, params, onSucceedListener, onFailureListener, 3);
        // The request is handed to the loader's executor, and the branch below runs right after
        // that hand-off.
        loader.executor.execute(requestTask);

        if (consentInformation.canRequestAds()) {
            Log.d("__consent", "the previous session can be used to request ads.");
            initializeAds();
        } else {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setView(R.layout.loading_dialog);
            dialogBuilder.setCancelable(false);
            // The dialog goes into the inherited progressDialog field. Because it is
            // non-cancelable, neither the back key nor an outside tap closes it.
            this.progressDialog = dialogBuilder.create();
            Window window = progressDialog.getWindow();
            if (window != null) {
                // A transparent window background means only the loading layout is drawn, without
                // the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            this.progressDialog.show();
        }
    }

    public final void initializeAds() {
        // getAndSet is atomic, so if two calls race, only the first to flip the flag goes on.
        if (adsInitialized.getAndSet(true)) {
            return;
        }
        var adSettings = AdSettings.getInstance();
        adSettings.ready = true;

        // These IDs are passed as the test-device list in the request settings built below.
        final var HARD_CODED_TEST_DEVICES = Arrays.asList(
                "B3EEABB8EE11C2BE770B684D95219ECB",
                "9A75C01FFDE2774C7D7ACF292DC6F4D7",
                "F23B7648B6B6A61C7319F4AF88E41589",
                "B3EEABB8EE11C2BE770B684D95219ECB"
        );

        var prefs = getSharedPreferences("PREF", MODE_PRIVATE);
        int ageGroup = prefs.getInt("age_confirm", -1);
        // Only age group 1 (under 13) is child-directed.
        int tagForChildDirectedTreatment = ageGroup < 2 ? 1 : 0;

        MaxAdContent maxAdContent = MaxAdContent.DEFAULT;
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.clear();
        testDeviceIds.addAll(HARD_CODED_TEST_DEVICES);
        if (tagForChildDirectedTreatment != -1 && tagForChildDirectedTreatment != 0 && tagForChildDirectedTreatment != 1) {
            Log.w("__ads", "Invalid value passed to setTagForChildDirectedTreatment: " + tagForChildDirectedTreatment);
            tagForChildDirectedTreatment = -1;
        }

        RequestSettings requestConfiguration;
        requestConfiguration = new RequestSettings(tagForChildDirectedTreatment, -1, null, testDeviceIds, maxAdContent);

        MobileAdsSettingManager configManager = MobileAdsSettingManager.getInstance();
        // The config is swapped under initLock so it cannot change while the initialization block
        // below, which also holds initLock, reads and applies it.
        synchronized (configManager.initLock) {
            RequestSettings previousConfig = configManager.config;
            configManager.config = requestConfiguration;
            // Only push the new configuration when the service exists and the tags changed.
            if (configManager.service != null
                    && (previousConfig.childDirectedTag != tagForChildDirectedTreatment || previousConfig.underAgeTag != -1)) {
                configManager.applyConfiguration(requestConfiguration);
            }
        }

        var listener = new AdsInitializedListener(this);
        MobileAdsSettingManager mobileAdsSettingManager = MobileAdsSettingManager.getInstance();
        synchronized (mobileAdsSettingManager.stateLock) {
            // If there is a task in progress, queue up the initialization listener and return.
            if (mobileAdsSettingManager.initializing) {
                mobileAdsSettingManager.listeners.add(listener);
                return;
            }

            // In this branch the new listener is not added. Listeners already queued are notified,
            // and the banner is attached here if the activity is still alive.
            if (mobileAdsSettingManager.initialized) {
                mobileAdsSettingManager.notifyListeners();
                if (isActivityAlive()) {
                    attachBanner(adBannerContainer);
                }
                return;
            }
            // Signal that initialization is in progress.
            mobileAdsSettingManager.initializing = true;
            // The listener is queued while stateLock is still held, so the initialization started
            // below can reach it when it completes.
            mobileAdsSettingManager.listeners.add(listener);
        }
        synchronized (mobileAdsSettingManager.initLock) {
            try {
                // If setContext or the listener registration throws RemoteException, the error is
                // only logged and execution still reaches the executor choice below.
                mobileAdsSettingManager.setContext(this);
                mobileAdsSettingManager.service.setInitListener(new SettingsCallback(mobileAdsSettingManager));
                RequestSettings currentConfig = mobileAdsSettingManager.config;
                // The stored tags are pushed to the service only when either one differs from -1.
                if (currentConfig.childDirectedTag != -1 || currentConfig.underAgeTag != -1) {
                    mobileAdsSettingManager.applyConfiguration(currentConfig);
                }
            } catch (RemoteException e) {
                Log.e("__ads", "MobileAdsSettingManager initialization failed", e);
            }
            // Both background branches also need the BG_INIT_ENABLED flag. Otherwise initialization
            // runs on this thread while initLock is still held.
            if ((Boolean) AdsGlobals.holder.flagReader.readFlag(AdsGlobals.INIT_ON_BG_THREAD) && (Boolean) AdsGlobals.holder.flagReader.readFlag(AdsGlobals.BG_INIT_ENABLED)) {
                Log.d("__ads", "Initializing on bg thread");
                // The background path hands the work to the shared executor, and this block then
                // exits and releases initLock.
                AdsGlobals.holder.bgExecutor.execute(new InitRunnable(mobileAdsSettingManager, this, 0));
            } else {
                if ((Boolean) AdsGlobals.holder.flagReader.readFlag(AdsGlobals.INIT_ON_SINGLE_BG_THREAD) && (Boolean) AdsGlobals.holder.flagReader.readFlag(AdsGlobals.BG_INIT_ENABLED)) {
                    AdsGlobals.holder.singleBgExecutor.execute(new InitRunnable(mobileAdsSettingManager, this, 1));
                    // Returning here leaves the synchronized block and releases initLock.
                    return;
                }
                Log.d("__ads", "Initializing on calling thread");
                mobileAdsSettingManager.runInitialization(this);
            }

        }
    }


}
