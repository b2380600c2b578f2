package o5;

import android.view.View;
import android.widget.CompoundButton;

import app.qrcode.editor.EventContentView;
import app.qrcode.editor.QrContentView;

/**
 * Kind 1 is the all-day switch of the event form: it marks both dates all-day and hides the time
 * fields. Every kind then shows the edit hint of the content view (kind 2: Wi-Fi "hidden").
 */
public final class AllDayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final QrContentView owner;
    public final int kind;

    public AllDayCheckedListener(QrContentView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 1) {
            EventContentView form = (EventContentView) owner;
            form.startDateTime.allDay = checked;
            form.endDateTime.allDay = checked;
            int visibility = checked ? View.GONE : View.VISIBLE;
            form.startTimeEdit.setVisibility(visibility);
            form.endTimeEdit.setVisibility(visibility);
        }
        owner.showEditHint();
    }
}
