/*
 * Wi-Fi result card: bindViews finds the two buttons after the shared card views, and setData,
 * which needs those buttons, wires both to the scanned network.
 */
package app.scanresult;

import android.content.Context;
import android.view.View;

import app.ui2.SharedClickListener;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ScanResult;
import vn.ixvavex.qrcodegenerator.model.WifiResult;

/**
 * Result card for Wi-Fi. The connect button goes to SharedClickListener with action code 7,
 * the copy-password button with code 8.
 */
public final class WifiResultView extends ScanResultView {
	public View connectButton;
	public View copyPasswordButton;

	@Override
	public int getResourceLayout() { return R.layout.wifi_scan_result; }

	@Override
	public final void bindViews() {
		super.bindViews();
		connectButton = findViewById(R.id.connectWifi);
		copyPasswordButton = findViewById(R.id.copyPassword);
	}

	public WifiResultView(Context context) { super(context); }

	@Override
	public void setData(ScanResult scanResult) {
		// The base class fills the shared card fields before the Wi-Fi parts are set.
		super.setData(scanResult);
		// Throws ClassCastException unless this view was chosen for a WifiResult.
		var wifiResult = (WifiResult) scanResult;
		// Each setData installs new listeners that hold the current result, so a reused view acts
		// on its latest network.
		connectButton.setOnClickListener(new SharedClickListener(this, 7, wifiResult));
		// An open network has no password to copy.
		copyPasswordButton.setVisibility(wifiResult.password == null || wifiResult.password.isEmpty() ? GONE : VISIBLE);
		copyPasswordButton.setOnClickListener(new SharedClickListener(this, 8, wifiResult));
	}
}
