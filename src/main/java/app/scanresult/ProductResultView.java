/*
 * Result card for product barcodes: the search button gets ActionListener action code 5, and an
 * info line names the barcode format followed by the product's countries. Each country is shown as
 * a flag emoji plus its display name. With no countries, the line holds only the format name, and
 * ISBN results relabel the search button for books.
 */
package app.scanresult;

import android.content.Context;
import android.widget.TextView;

import java.util.Locale;

import actions.ActionListener;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ProductResult;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

import com.google.zxing.client.result.ParsedResultType;

public final class ProductResultView extends ScanResultView {
	public TextView searchButton, productInfoView;
	
	@Override
	public int getResourceLayout() { return R.layout.product_scan_result; }
	
	@Override
	public final void bindViews() {
		super.bindViews();
		searchButton = findViewById(R.id.search);
		productInfoView = findViewById(R.id.tvProductInfo);
	}
	
	public ProductResultView(Context context) { super(context); }
	
	@Override
	public void setData(ScanResult scanResult) {
		super.setData(scanResult);
        var productResult = (ProductResult) scanResult;
		searchButton.setOnClickListener(new ActionListener(this, 5, productResult));
		var format = scanResult.format;
		var formatName = ScanResultView.getFormatName(format);
		int i;
        String productInfo;
        var countries = productResult.countries;
		if (countries != null && countries.length != 0) {
            var isbnIcon = "\uD83D\uDCD6";
			var stringBuilder = new StringBuilder();
			stringBuilder.append(formatName);
			stringBuilder.append(": ");
			for (i = 0; i < countries.length; i++) {
				// The "isbn" entry (ProductResult also gives "ISBN") is shown as a book icon with
				// "ISBN" instead of a flag.
				if (countries[i].equalsIgnoreCase("isbn")) {
					stringBuilder.append(isbnIcon).append(" ISBN");
				}
				else {
					// Regional indicator symbols: 'A' maps to U+1F1E6
					var flagCodepoint1 = 127462 - 65;
                    var flagCodepoint2 = 127462 - 65;
                    // Locale uppercases the country code, so "us" becomes "US". 'U' (85) then
                    // shifts to 127482 and 'S' (83) to 127480, two regional indicators that render
                    // together as a flag, followed by " United States" in the device's display
                    // language. A code shorter than two characters makes codePointAt throw an
                    // index exception.
                    var locale = new Locale("", countries[i]);
                    var code = locale.getCountry();
					flagCodepoint1 += Character.codePointAt(code, 0);
					flagCodepoint2 += Character.codePointAt(code, 1);
					var flagEmoji = new String(Character.toChars(flagCodepoint1));
					flagEmoji += new String(Character.toChars(flagCodepoint2));
					stringBuilder.append(flagEmoji);
					stringBuilder.append(" ").append(locale.getDisplayCountry());
				}
				// The separator goes only between entries, so a line reads like "EAN 13: [US flag]
				// United States, [FR flag] France" with no trailing comma.
				if (i != countries.length - 1) {
					stringBuilder.append(", ");
				}
			}
			productInfo = stringBuilder.toString();
		}
		else {
			// With no country data, the line is just the format name, which is empty for formats
			// that getFormatName does not list.
			productInfo = formatName;
		}

		productInfoView.setText(productInfo);
		
		if (productResult.type == ParsedResultType.ISBN) {
			searchButton.setText(R.string.search_book_on_web);
		}
	}
}
