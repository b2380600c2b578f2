/*
 * Stores the hour and minute chosen in a time picker in either the start or the end EventDateTime
 * of an EventContentView. It then writes the time into the matching text field and shows the edit
 * hint. The target field selects which one, and the stored date is not changed.
 */
package app.qrcode.editor;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.MessageFormat;

import vn.ixvavex.qrcodegenerator.model.EventDateTime;

public final class EventTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    // 0 sets the start time, anything else the end time.
    public final int target;

    public EventTimeSetListener(EventContentView owner, int target) {
        this.target = target;
        this.owner = owner;
    }

    public final EventContentView owner;

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        switch (this.target) {
            case 0: {
                EventDateTime startDateTime = owner.startDateTime;
                startDateTime.hour = hourOfDay;
                startDateTime.min = minute;
                // The hour, 0 to 23 from the picker, is printed by MessageFormat without padding.
                // The minute text comes from EventDateTime.toTwo. Both fields of the EventDateTime
                // are set before the text, so the stored time and the shown time come from the
                // same two values.
                owner.startTimeEdit.setText(MessageFormat.format("{0}:{1}", Integer.valueOf(hourOfDay), EventDateTime.toTwo(minute)));
                owner.showEditHint();
                return;
            }
            // Any target other than 0, including a negative one, updates the end time.
            default: {
                EventDateTime endDateTime = owner.endDateTime;
                endDateTime.hour = hourOfDay;
                endDateTime.min = minute;
                owner.endTimeEdit.setText(MessageFormat.format("{0}:{1}", Integer.valueOf(hourOfDay), EventDateTime.toTwo(minute)));
                owner.showEditHint();
                return;
            }
        }
    }
}
