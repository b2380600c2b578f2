/*
 * Result card for SMS scans, which adds a send button to the base card's content and menu.
 */
package app.scanresult;

import android.content.Context;
import android.view.View;

import app.ui2.SharedClickListener;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ScanResult;
import vn.ixvavex.qrcodegenerator.model.SmsResult;

/**
 * Result card for SMS. The send button goes to SharedClickListener with action code 6.
 */
public final class SmsResultView extends ScanResultView {
	public static final int MODE = 0;
	public View sendSmsButton;
	
	@Override
	public int getResourceLayout() { return R.layout.sms_scan_result; }
	
	@Override
	public final void bindViews() {
		super.bindViews();
		sendSmsButton = findViewById(R.id.sendSms);
	}
	
	public SmsResultView(Context context) { super(context); }
	
	@Override
	public void setData(ScanResult scanResult) {
		super.setData(scanResult);
		// Binding a result that is not an SmsResult makes this cast throw ClassCastException.
		var smsResult = (SmsResult) scanResult;
		sendSmsButton.setOnClickListener(new SharedClickListener(this, 6, smsResult));
	}
}
