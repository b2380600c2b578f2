/*
 * Lists the kinds of code a user can create in a wrapping grid, and shows a premium unlock banner
 * driven by the activity's shared purchase view model. onCreateView inflates the layout, checks
 * its three required views and stores the binding. onViewCreated then observes the price text and
 * fills the recycler with header and item rows. Each price value goes to showPremiumBanner, which
 * shows the banner and wires it to the host activity's purchase flow for a non-null value, and
 * hides it for null. onStart hides the banner for premium users, and every banner call needs the
 * binding, so it must come after onCreateView.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import billing.PremiumManager;
import kotlin.Unit;
import vn.ixvavex.qrcodegenerator.MainActivity;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.databinding.FragmentCreatorBinding;
import vn.ixvavex.qrcodegenerator.model.PurchaseViewModel;

public final class CreatorFragment extends Fragment {

    /**
     * Assigned from rev_items in onViewCreated and null before that.
     */
    public RecyclerView recyclerView;

    /**
     * Assigned in onCreateView; every branch of showPremiumBanner reads it.
     */
    public FragmentCreatorBinding binding;

    /**
     * Showing premium banner
     *
     * @param feature text inserted into the unlock message, or null to hide the banner
     */
    @SuppressLint({"SetTextI18n"})
    public final void showPremiumBanner(String feature) {
        // Only null hides the banner; any other string, even an empty one, shows it, so feature
        // "X" produces the text "Unlock premium for X".
        if (feature != null) {
            FragmentCreatorBinding current = binding;
            // binding is set only in onCreateView(), so calling this before the view is created throws.
            if (current == null) {
                throw null;
            }
            ((LinearLayout) current.layoutUnlockPremium).setVisibility(View.VISIBLE);
            // The field is read again before each use, and each null check throws a
            // NullPointerException rather than skipping the step.
            current = binding;
            if (current == null) {
                throw null;
            }
            ((TextView) current.tvPremiumPrice).setText(MessageFormat.format("Unlock premium for {0}", feature));
            current = binding;
            if (current == null) {
                throw null;
            }

            ((LinearLayout) current.layoutUnlockPremium).setOnClickListener(v -> {
                // The banner starts the purchase of the product the billing query found.
                MainActivity activity = (MainActivity) requireActivity();
                // If the billing query has not yet filled productDetails, or consentHelper is
                // missing, a tap does nothing and gives the user no feedback.
                if (activity.productDetails != null && activity.consentHelper != null) {
                    activity.consentHelper.launchPurchase(activity.productDetails);
                }
            });
        } else {
            FragmentCreatorBinding current = binding;
            if (current == null) {
                throw null;
            }
            ((LinearLayout) current.layoutUnlockPremium).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Runs each time the fragment starts, so a premium user has the banner hidden whenever the
        // screen comes back.
        if (PremiumManager.isPremium(requireContext())) {
            showPremiumBanner(null);
        }
    }

    public static final int CREATOR_ID = 0;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The provider is scoped to the activity, so this fragment and SettingsFragment share one
        // PurchaseViewModel and see the same price text.
        MutableLiveData priceText = new ViewModelProvider(requireActivity())
                .get(PurchaseViewModel.class).getPriceText();
        // Observing with the view's lifecycle stops updates once the view is destroyed, so
        // callbacks do not reach a binding from an old view.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this
                    + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // The LiveData value is cast to String, so it must hold a String or null, or the cast
        // throws.
        kotlin.jvm.functions.Function1 priceCallback = price -> {
            showPremiumBanner((String) price);
            return Unit.INSTANCE;
        };
        // Once the view lifecycle is active, LiveData delivers its latest value to the new
        // observer, so a price that is already known shows the banner without waiting for a new
        // value.
        priceText.observe(lifecycleOwner, new ForwardingObserver(priceCallback));

        View revItemsView = view.findViewById(R.id.rev_items);
        this.recyclerView = (RecyclerView) revItemsView;
        // Rows wrap onto new lines and start at the left edge, so items of different widths pack
        // line by line.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        RecyclerView recycler = this.recyclerView;
        if (recycler != null) {
            recycler.setLayoutManager(layoutManager);
            // Type 0 rows are section headers with no icon (0), and type 1 rows are choices with
            // an icon. The list has 23 rows: one header followed by 9 entries, then one header
            // followed by 12. The list from Arrays.asList has a fixed size.
            List list = Arrays.asList(
                    new ListItem[]{
                            new ListItem(0, R.string.qrcode, 0),
                            new ListItem(1, R.string.text, R.drawable.text_ic),
                            new ListItem(1, R.string.url, R.drawable.link_ic),
                            new ListItem(1, R.string.vcard, R.drawable.vcard_ic),
                            new ListItem(1, R.string.event, R.drawable.event_ic),
                            new ListItem(1, R.string.phone, R.drawable.phone_ic),
                            new ListItem(1, R.string.sms, R.drawable.sms_ic),
                            new ListItem(1, R.string.email, R.drawable.email_ic),
                            new ListItem(1, R.string.wifi, R.drawable.wifi_ic),
                            new ListItem(1, R.string.crypto, R.drawable.bitcoin_ic),
                            new ListItem(0, R.string.barcode_and_other, 0),
                            new ListItem(1, R.string.ean_13, R.drawable.barcode_ic),
                            new ListItem(1, R.string.ean_8, R.drawable.barcode_ic),
                            new ListItem(1, R.string.upc_a, R.drawable.barcode_ic),
                            new ListItem(1, R.string.upc_e, R.drawable.barcode_ic),
                            new ListItem(1, R.string.code128, R.drawable.barcode_ic),
                            new ListItem(1, R.string.code39, R.drawable.barcode_ic),
                            new ListItem(1, R.string.code93, R.drawable.barcode_ic),
                            new ListItem(1, R.string.codabar, R.drawable.barcode_ic),
                            new ListItem(1, R.string.itf, R.drawable.barcode_ic),
                            new ListItem(1, R.string.pdf417, R.mipmap.pdf147_ic),
                            new ListItem(1, R.string.aztec, R.mipmap.aztec_ic),
                            new ListItem(1, R.string.data_matrix, R.mipmap.data_matrix_ic)
                    }
            );
            var adapter = new CreatorListAdapter(list);
            RecyclerView target = this.recyclerView;
            if (target != null) {
                target.setAdapter(adapter);
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        var root = inflater.inflate(R.layout.fragment_creator, container, false);
        // viewId tracks the lookup in progress, so the exception names the first missing view.
        int viewId = R.id.layout_unlock_premium;
        var layoutUnlockPremium = (LinearLayout) root.findViewById(R.id.layout_unlock_premium);
        if (layoutUnlockPremium != null) {
            viewId = R.id.rev_items;
            var revItems = (RecyclerView) root.findViewById(R.id.rev_items);
            if (revItems != null) {
                viewId = R.id.tv_premium_price;
                var tvPremiumPrice = (TextView) root.findViewById(R.id.tv_premium_price);
                if (tvPremiumPrice != null) {
                    // The layout's root must be a ScrollView, or this cast throws.
                    var scrollView = (ScrollView) root;
                    var newBinding = FragmentCreatorBinding.bind(scrollView);

                    binding = newBinding;

                    return scrollView;
                }
            }
        }

        // For example, if tv_premium_price is absent, viewId still holds that id, and the message
        // names tv_premium_price.
        var resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
