/*
 * Result card for crypto scans: the base class fills the shared content and menu, and this
 * subclass only finds the open button and gives it a SharedClickListener for the bound result.
 */
package app.scanresult;

import android.content.Context;
import android.view.View;

import app.ui2.SharedClickListener;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.CryptoResult;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

/**
 * Crypto results reuse the URI layout. The open button goes to SharedClickListener with action
 * code 3.
 */
public final class CryptoResultView extends ScanResultView {
	public static final int MODE = 0;
	public View openUriButton;
	
	@Override
	public int getResourceLayout() { return R.layout.uri_scan_result; }
	
	@Override
	public final void bindViews() {
		super.bindViews();
		openUriButton = findViewById(R.id.openUri);
	}
	
	public CryptoResultView(Context context) { super(context); }
	
	@Override
	public void setData(ScanResult scanResult) {
		super.setData(scanResult);

        // setData must be given a CryptoResult; any other ScanResult makes this cast throw
        // ClassCastException.
        var cryptoResult = (CryptoResult) scanResult;
        openUriButton.setOnClickListener(new SharedClickListener(this, 3, cryptoResult));
	}
}
