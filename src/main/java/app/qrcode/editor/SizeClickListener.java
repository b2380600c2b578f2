package app.qrcode.editor;

import android.view.View;

import vn.ixvavex.qrcodegenerator.model.EventDateTime;

/**
 * Opens a time or date picker for the event start or end, chosen by index: 0 start time, 1 start
 * date, 2 end time, anything else end date.
 */
public final class SizeClickListener implements View.OnClickListener {
    public final int index;
    public final EventFormFragment owner;

    public SizeClickListener(EventFormFragment eventFormFragment, int index) {
        this.index = index;
        this.owner = eventFormFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each picker starts from the current millis of the chosen EventDate. The date listener
        // gets 1 for start and 0 for end, while the time listener gets 0 for start and 1 for end.
        // Keep these pairings as they are.
        switch (this.index) {
            case 0:
                EventFormFragment eventFormFragment = this.owner;
                EventDateTime mEventDate = eventFormFragment.startDateTime;
                eventFormFragment.showTimePicker(mEventDate.mils, new EventTimeSetListener(eventFormFragment, 0));
                return;
            case 1:
                EventFormFragment eventFormFragment2 = this.owner;
                EventDateTime date = eventFormFragment2.startDateTime;
                eventFormFragment2.showDatePicker(date.mils, new EventDateSetListener(eventFormFragment2, 1));
                return;
            case 2:
                EventFormFragment eventFormFragment3 = this.owner;
                EventDateTime eventDate = eventFormFragment3.endDateTime;
                eventFormFragment3.showTimePicker(eventDate.mils, new EventTimeSetListener(eventFormFragment3, 1));
                return;
            default:
                EventFormFragment eventFormFragment4 = this.owner;
                EventDateTime eventDate2 = eventFormFragment4.endDateTime;
                eventFormFragment4.showDatePicker(eventDate2.mils, new EventDateSetListener(eventFormFragment4, 0));
                return;
        }
    }
}
