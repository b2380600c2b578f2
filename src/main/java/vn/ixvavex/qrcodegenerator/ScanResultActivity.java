/*
 * Shows one decoded barcode or QR result. onCreate reads a serialized ScanResult from the "result"
 * intent extra. It picks a ScanResultView subclass and a header title from the result's type,
 * passes the data to that view, and makes the view the container's only child. Non-premium users
 * also get a banner. While the "is_rating" preference is false, each visit starts an in-app review
 * request with a completion listener.
 */
package vn.ixvavex.qrcodegenerator;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.scanresult.ContactResultView;
import app.scanresult.CryptoResultView;
import app.scanresult.EmailResultView;
import app.scanresult.EventResultView;
import app.scanresult.PhoneResultView;
import app.scanresult.ProductResultView;
import app.scanresult.ScanResultView;
import app.scanresult.SmsResultView;
import app.scanresult.TextResultView;
import app.scanresult.UriResultView;
import app.scanresult.WifiResultView;

import app.ui2.BaseAdActivity;
import app.ui2.ReviewCompleteListener;

import com.google.zxing.BarcodeFormat;

import billing.PremiumManager;

import review.ReviewManager;
import playreview.PlayReviewClient;

import vn.ixvavex.qrcodegenerator.model.CryptoResult;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

public class ScanResultActivity extends BaseAdActivity {
    public static final int ZERO = 0;
    public FrameLayout resultContainer;
    public TextView headerTitle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_result);
        resultContainer = findViewById(R.id.layoutResultContainer);
        headerTitle = findViewById(R.id.tvHeaderTitle);

        // The back arrow goes through the dispatcher, so any registered back callbacks run just as
        // they do for the system back action.
        findViewById(R.id.imvBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        if (!PremiumManager.isPremium(this)) {
            attachBanner(findViewById(R.id.ad_banner_container));
        }

        // A missing extra gives null, and the result view is then skipped. An extra of another
        // Serializable type fails this cast with ClassCastException.
        var scanResult = (ScanResult) getIntent().getSerializableExtra("result");
        if (scanResult != null) {
            ScanResultView view;
            switch (scanResult.type) {
                case URI:
                    // A CryptoResult is a URI-typed result with its own view. Its header text
                    // comes from the result's title, not from a string resource.
                    if (scanResult instanceof CryptoResult) {
                        view = new CryptoResultView(this);
                        headerTitle.setText(((CryptoResult) scanResult).title);
                    } else {
                        view = new UriResultView(this);
                        headerTitle.setText(R.string.url);
                    }
                    break;

                case ADDRESSBOOK:
                    view = new ContactResultView(this);
                    headerTitle.setText(R.string.vcard);
                    break;
                case EMAIL_ADDRESS:
                    view = new EmailResultView(this);
                    headerTitle.setText(R.string.email);
                    break;
                case SMS:
                    view = new SmsResultView(this);
                    headerTitle.setText(R.string.sms);
                    break;
                case TEL:
                    view = new PhoneResultView(this);
                    headerTitle.setText(R.string.phone);
                    break;
                case WIFI:
                    view = new WifiResultView(this);
                    headerTitle.setText(R.string.wifi);
                    break;
                case CALENDAR:
                    view = new EventResultView(this);
                    headerTitle.setText(R.string.event);
                    break;
                case PRODUCT:
                    view = new ProductResultView(this);
                    headerTitle.setText(R.string.product);
                    break;
                // ISBN codes reuse the product view and change only the header, to the book
                // string.
                case ISBN:
                    view = new ProductResultView(this);
                    headerTitle.setText(R.string.book);
                    break;
                // Any other type falls here. The header depends on the format: a QR code gets the
                // text title, and every other format gets the barcode title.
                default: {
                    view = new TextResultView(this);
                    if (scanResult.format == BarcodeFormat.QR_CODE) {
                        headerTitle.setText(R.string.text);
                    } else {
                        headerTitle.setText(R.string.barcode);
                    }
                }
            }
            view.setData(scanResult);
            // The container is cleared first, so the result view is always its only child.
            resultContainer.removeAllViews();
            resultContainer.addView(view);
        }

        // The default is false, so the review request below runs on every visit until something
        // stores true under this key.
        var isRating = getSharedPreferences("PREF", MODE_PRIVATE)
                .getBoolean("is_rating", false);

        if (!isRating) {
            Context applicationContext = getApplicationContext();
            // The activity is used as a fallback context in case getApplicationContext returns
            // null.
            Context context = applicationContext == null ? this : applicationContext;
            var reviewManager = new ReviewManager(new PlayReviewClient(context));
            // The completion listener receives this activity and the same ReviewManager that
            // issued the request.
            reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(this, reviewManager));
        }
    }
}
