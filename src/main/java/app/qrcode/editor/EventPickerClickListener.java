/*
 * Click handler for the four event date and time fields. The index picks which EventDateTime's
 * mils seeds the dialog, and which result listener is created and with which code.
 */
package app.qrcode.editor;

import android.view.View;

/**
 * Opens a time or date picker for the event start or end, chosen by index: 0 start time, 1 start
 * date, 2 end time, anything else end date.
 */
public final class EventPickerClickListener implements View.OnClickListener {
    public final int index;
    /**
     * The form's EventDateTime fields are read at click time, so each click sees their current
     * values.
     */
    public final EventContentView owner;

    public EventPickerClickListener(EventContentView eventContentView, int index) {
        this.index = index;
        this.owner = eventContentView;
    }

    @Override
    public final void onClick(View view) {
        // Each picker starts from the current millis of the chosen EventDate. The date listener
        // gets 1 for start and 0 for end, while the time listener gets 0 for start and 1 for end.
        // Keep these pairings as they are.
        switch (this.index) {
            case 0:
                // When mils is 0, the time picker opens at the local time of the epoch, while the
                // date picker opens on today.
                this.owner.showTimePicker(this.owner.startDateTime.mils, new EventTimeSetListener(this.owner, 0));
                return;
            case 1:
                this.owner.showDatePicker(this.owner.startDateTime.mils, new EventDateSetListener(this.owner, 1));
                return;
            case 2:
                this.owner.showTimePicker(this.owner.endDateTime.mils, new EventTimeSetListener(this.owner, 1));
                return;
            default:
                this.owner.showDatePicker(this.owner.endDateTime.mils, new EventDateSetListener(this.owner, 0));
                return;
        }
    }
}
