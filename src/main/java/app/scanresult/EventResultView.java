/*
 * Result card for calendar event scans: after the base class fills the shared content and menu,
 * setData casts the result to EventResult and gives the add-to-calendar button an ActionListener
 * with action code 4.
 */
package app.scanresult;

import android.content.Context;
import android.view.View;

import actions.ActionListener;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.EventResult;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

public final class EventResultView extends ScanResultView {
	public static final int MODE = 0;
	public View addToCalendarButton;
	
	@Override
	public int getResourceLayout() { return R.layout.event_scan_result; }
	
	@Override
	public final void bindViews() {
		super.bindViews();
		addToCalendarButton = findViewById(R.id.addToCalendar);
	}
	
	public EventResultView(Context context) { super(context); }
	
	@Override
	public void setData(ScanResult scanResult) {
		super.setData(scanResult);
        // Binding a result that is not an EventResult throws ClassCastException here.
        var eventResult = (EventResult) scanResult;
		addToCalendarButton.setOnClickListener(new ActionListener(this, 4, eventResult));
	}
}
