/*
 * Result card for plain text: beyond the base card, it shows the barcode format for non-QR codes
 * and wires a search button to ActionListener action code 6.
 */
package app.scanresult;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import actions.ActionListener;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ScanResult;
import vn.ixvavex.qrcodegenerator.model.TextResult;

import com.google.zxing.BarcodeFormat;

public final class TextResultView extends ScanResultView {
	public View searchButton;
	public TextView infoView;
	
	@Override
	public int getResourceLayout() { return R.layout.text_scan_result; }
	
	@Override
	public final void bindViews() {
		super.bindViews();
		searchButton = findViewById(R.id.search);
		infoView = findViewById(R.id.tvInfo);
	}
	
	public TextResultView(Context context) { super(context); }
	
	@Override
	public void setData(ScanResult scanResult) {
		super.setData(scanResult);
		
		// For QR codes, infoView is left untouched and keeps whatever visibility the layout gives
		// it. For other formats it shows the getFormatName label, which is empty for formats that
		// label does not list.
		if (scanResult.format != BarcodeFormat.QR_CODE) {
			infoView.setVisibility(VISIBLE);
			infoView.setText(ScanResultView.getFormatName(scanResult.format));
		}
        var textResult = (TextResult) scanResult;
		searchButton.setOnClickListener(new ActionListener(this, 6, textResult));
	}
}
