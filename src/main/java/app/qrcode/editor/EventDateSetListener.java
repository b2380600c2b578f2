/*
 * Takes the date chosen in a date picker and stores it in either the start or the end
 * EventDateTime of an EventContentView. It then shows that date in the matching text field, using
 * the device's date format, and asks the view to show its edit hint. The target field selects
 * start or end, and the hour and minute already stored in the EventDateTime are not changed.
 */
package app.qrcode.editor;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.util.Calendar;

import vn.ixvavex.qrcodegenerator.model.EventDateTime;

public final class EventDateSetListener implements DatePickerDialog.OnDateSetListener {

    // 0 sets the end date, anything else the start date.
    public final int target;

    public EventDateSetListener(EventContentView owner, int target) {
        this.target = target;
        this.owner = owner;
    }

    public final EventContentView owner;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.target) {
            // month arrives zero-based from the picker and is stored as is, which matches
            // Calendar.MONTH. For example, March arrives as 2 and stays 2 in both places.
            case 0: {
                EventDateTime endDateTime = owner.endDateTime;
                endDateTime.year = year;
                endDateTime.month = month;
                endDateTime.day = dayOfMonth;
                Calendar calendar = Calendar.getInstance();
                // Hour and minute keep the current time, which the date format does not show.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The format is looked up from the application context on each call, so it follows
                // the device's current date settings. Only year, month and day appear in the text.
                DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(owner.getContext()
                        .getApplicationContext());
                owner.endDateEdit.setText(dateFormat.format(calendar.getTime()));
                owner.showEditHint();
                return;
            }
            // Any target other than 0, including a negative one, updates the start date.
            default: {
                EventDateTime startDateTime = owner.startDateTime;
                startDateTime.year = year;
                startDateTime.month = month;
                startDateTime.day = dayOfMonth;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(owner.getContext()
                        .getApplicationContext());
                owner.startDateEdit.setText(dateFormat.format(calendar.getTime()));
                owner.showEditHint();
                return;
            }
        }
    }
}
