/*
 * Abstract base for scan result cards. The constructor inflates the layout that the subclass names
 * in getResourceLayout into this FrameLayout and then calls bindViews, which subclasses extend
 * through super to find their extra controls. setData fills the content text, attaches
 * ResultActionListener codes 0, 1 and 2 to the view-code, copy and share controls, and shows the
 * scanned-image button only when a saved, non-empty image file exists. getFormatName gives a
 * readable label for a barcode format, and searchOnWeb opens a web search.
 */
package app.scanresult;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.google.zxing.BarcodeFormat;

import app.ui2.SharedClickListener;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

public abstract class ScanResultView extends FrameLayout {
    public static final int MODE = 0;
    public TextView contentView;
    public View viewCodeButton;
    public TextView copyContentView;
    public View shareContentButton;
    public TextView scannedImageButton;

    public ScanResultView(Context context) {
        super(context);

        // bindViews runs inside this super constructor, before a subclass's own field
        // initializers. Subclass view fields must therefore have no initializers, or those would
        // reset the values bindViews just set, and getResourceLayout must not depend on subclass
        // fields.
        View.inflate(getContext(), getResourceLayout(), this);
        bindViews();
    }

    public abstract int getResourceLayout();

    public void bindViews() {
        contentView = findViewById(R.id.tvContent);
        viewCodeButton = findViewById(R.id.viewCode);
        copyContentView = findViewById(R.id.copyContent);
        shareContentButton = findViewById(R.id.shareContent);
        LinearLayout optionContainer = findViewById(R.id.layoutMenu);
        scannedImageButton = findViewById(R.id.scannedImage);

        // Every menu child must be a TextView with a left compound drawable, or this loop fails
        // with a cast or null exception. Colors cycle by index, so with three colors the fourth
        // child reuses the first.
        var optionColors = getContext().getResources().getStringArray(R.array.item_colors);

        for (int i = 0; i < optionContainer.getChildCount(); i++) {

            var option = (TextView) optionContainer.getChildAt(i);
            var iconDrawable = option.getCompoundDrawables()[0];
            iconDrawable.setTint(Color.parseColor(optionColors[i % optionColors.length]));
        }
    }

    public void setData(ScanResult result) {

        // content
        contentView.setText(result.textDisplay);

        viewCodeButton.setOnClickListener(new ResultActionListener(this, result, 0));
        copyContentView.setOnClickListener(new ResultActionListener(this, result, 1));
        shareContentButton.setOnClickListener(new ResultActionListener(this, result, 2));

        String saveImageName = result.scannedImageName;

        // check if path to saved image is valid
        if (saveImageName == null || saveImageName.isEmpty()) {
            scannedImageButton.setVisibility(GONE);
            return;
        }
        // Images are looked up in the app's private files directory under scanned-images, by the
        // result's scannedImageName.
        var saveImagePath = getContext().getFilesDir() + File.separator + "scanned-images" + File.separator + result.scannedImageName;
        var saveImageFile = new File(saveImagePath);
        // check if file exists and the size is valid
        if (saveImageFile.exists() && saveImageFile.length() > 0) {
            scannedImageButton.setVisibility(VISIBLE);
            // The listener gets action code 5 and the image file itself.
            scannedImageButton.setOnClickListener(new SharedClickListener(this, 5, saveImageFile));
            return;
        }
        scannedImageButton.setVisibility(GONE);
    }

    public static String getFormatName(BarcodeFormat format) {
        // Formats that are not listed, QR_CODE among them, map to an empty string.
        return switch (format) {
            case UPC_A -> "UPC A";
            case UPC_E -> "UPC E";
            case EAN_8 -> "EAN 8";
            case EAN_13 -> "EAN 13";
            case CODE_39 -> "Code 39";
            case ITF -> "ITF";
            case CODE_93 -> "Code 93";
            case CODABAR -> "Codabar";
            case CODE_128 -> "Code 128";
            case PDF_417 -> "PDF 417";
            case DATA_MATRIX -> "Data matrix";
            case AZTEC -> "Aztec";
            default -> "";
        };
    }

    public final void searchOnWeb(String query) {
        String urlString;
        // API 33 and later use the Charset overload; older levels use the charset-name overload,
        // whose checked exception cannot occur for UTF-8 and is rethrown unchecked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            urlString = URLEncoder.encode(query, StandardCharsets.UTF_8);
        } else {
            try {
                urlString = URLEncoder.encode(query, "utf-8");
            } catch (UnsupportedEncodingException ex) {
                throw new RuntimeException(ex);
            }
        }
        // URLEncoder turns spaces into '+' and escapes reserved characters, so "red & blue"
        // becomes "red+%26+blue" in the query.
        String urlToSearch = "https://www.google.com/search?q=" + urlString;
        var intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToSearch));
        getContext().startActivity(intent);
    }
}
