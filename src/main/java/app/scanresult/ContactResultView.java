/*
 * Result card for contact scans: it inflates the contact layout, finds the add-contact button and,
 * on each setData, gives that button a new ContactInsertListener for the bound result.
 */
package app.scanresult;

import android.content.Context;
import android.widget.TextView;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ContactResult;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

public final class ContactResultView extends ScanResultView {
	public TextView addContactButton;
	
	@Override
	public int getResourceLayout() { return R.layout.contact_scan_result; }
	
	@Override
	public final void bindViews() {
		super.bindViews();
		addContactButton = findViewById(R.id.addContact);
	}
	
	public ContactResultView(Context context) { super(context); }
	
	@Override
	public void setData(ScanResult scanResult) {
		super.setData(scanResult);

        // This cast throws ClassCastException unless the result is a ContactResult, so this view
        // can only be bound to contact scans.
        var contactResult = (ContactResult) scanResult;
        addContactButton.setOnClickListener(new ContactInsertListener(this, contactResult, scanResult));
	}
}
