/*
 * Result card for email scans: after the base class fills the shared content and menu, setData
 * casts the result to EmailResult and hands it to an ActionListener with action code 3 on the
 * send-email button.
 */
package app.scanresult;

import android.content.Context;
import android.view.View;

import actions.ActionListener;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.EmailResult;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

public final class EmailResultView extends ScanResultView {
	public static final int MODE = 0;
	public View sendEmailButton;
	
	@Override
	public int getResourceLayout() { return R.layout.email_scan_result; }
	
	@Override
	public final void bindViews() {
		super.bindViews();
		sendEmailButton = findViewById(R.id.sendEmail);
	}
	
	public EmailResultView(Context context) { super(context); }
	
	@Override
	public void setData(ScanResult scanResult) {
		super.setData(scanResult);
		// Binding a result that is not an EmailResult throws ClassCastException here.
		var emailResult = (EmailResult) scanResult;
		sendEmailButton.setOnClickListener(new ActionListener(this, 3, emailResult));
	}
}
