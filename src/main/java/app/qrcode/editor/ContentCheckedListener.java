/*
 * Shared checked-change handler. The kind fixed at construction decides whether the event-form
 * work runs before the common edit hint.
 */
package app.qrcode.editor;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Kind 1 is the all-day switch of the event form: it marks both dates all-day and hides the time
 * fields. Every kind then shows the edit hint of the content view (kind 2: Wi-Fi "hidden").
 */
public final class ContentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final QrContentView owner;
    public final int kind;

    public ContentCheckedListener(QrContentView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 1) {
            // Kind 1 must only be bound to an EventContentView owner, or this cast throws
            // ClassCastException.
            EventContentView form = (EventContentView) owner;
            form.startDateTime.allDay = checked;
            form.endDateTime.allDay = checked;
            // GONE, not INVISIBLE, so the hidden time fields also give up their layout space.
            int visibility = checked ? View.GONE : View.VISIBLE;
            form.startTimeEdit.setVisibility(visibility);
            form.endTimeEdit.setVisibility(visibility);
        }
        owner.showEditHint();
    }
}
