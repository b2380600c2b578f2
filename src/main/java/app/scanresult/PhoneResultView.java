/*
 * Result card for phone scans: it shows the number inside a localized dial label and makes that
 * label the dial control.
 */
package app.scanresult;

import android.content.Context;
import android.widget.TextView;

import app.ui2.SharedClickListener;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.PhoneResult;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

public final class PhoneResultView extends ScanResultView {
	public static final int MODE = 0;

	public TextView dialNumberView;
	
	@Override
	public int getResourceLayout() { return R.layout.phone_scan_result; }
	
	@Override
	public final void bindViews() {
		super.bindViews();
		dialNumberView = findViewById(R.id.dial_number);
	}
	
	public PhoneResultView(Context context) { super(context); }

	@Override
	public void setData(ScanResult scanResult) {
		super.setData(scanResult);
		var phoneResult = (PhoneResult) scanResult;
		// The number fills dial_number_format through String.format, so the resource needs a
		// placeholder for one string argument; for example, a format of "Call %s" with the number
		// 12345 shows "Call 12345".
		dialNumberView.setText(String.format(getContext().getString(R.string.dial_number_format), phoneResult.number));
        // Action code 4 on SharedClickListener, as used for dialing here.
        dialNumberView.setOnClickListener(new SharedClickListener(this, 4, phoneResult));
	}
}
