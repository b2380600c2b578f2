/*
 * Calendar-event form of the QR editor. bindViews assigns every view field and wires them up: the
 * text fields to one watcher, the switch to ContentCheckedListener, and the date and time fields
 * to EventPickerClickListener, whose dialogs fill startDateTime and endDateTime.
 * saveStateFromViews and loadStateIntoViews move the form to and from the EventViewStateData kept
 * on qrData. setData fills it from a scanned EventResult, and getQrContent checks it and builds
 * the VEVENT text. bindViews must run before the others, and both EventDateTime fields must be set
 * before setData, a picker or getQrContent reads them.
 */
package app.qrcode.editor;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Calendar;

import app.text.TextChangeWatcher;

import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.EventDateTime;
import vn.ixvavex.qrcodegenerator.model.EventResult;
import vn.ixvavex.qrcodegenerator.model.EventViewStateData;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

/**
 * Form for a calendar event. EventDateTime parts hold -1 until chosen, and every check below
 * treats -1 as unset.
 */
public final class EventContentView extends QrContentView {

    /**
     * Checked means all-day: its listener hides both time fields, and getQrContent then skips the
     * start and end time checks.
     */
    public SwitchCompat allDaySwitch;

    /**
     * Display text only; neither saveStateFromViews nor getQrContent reads it back.
     */
    public EditText endDateEdit;

    /**
     * Its encode output becomes the second date line of the VEVENT, after the start's.
     */
    public EventDateTime endDateTime;

    /**
     * Hidden while the all-day switch is on; its text is display only.
     */
    public EditText endTimeEdit;

    public EditText locationEdit;

    /**
     * Saved as the description and sent as the DESCRIPTION line.
     */
    public EditText notesEdit;

    public EditText startDateEdit;

    /**
     * Holds -1 in every part until set. getQrContent requires its date parts and, unless the event
     * is all-day, its time parts.
     */
    public EventDateTime startDateTime;

    public EditText startTimeEdit;

    /**
     * Required: an empty title is the first check to fail in getQrContent.
     */
    public EditText titleEdit;

    /**
     * No separate all-day value is saved; the switch state travels only inside the allDay flags of
     * the two EventDateTime objects.
     */
    @Override
    public final void saveStateFromViews() {
        // The state object is created on the first save and attached to qrData, so later saves and
        // loads reuse it.
        EventViewStateData stateData = (EventViewStateData) this.qrData.getViewStateData();
        if (stateData == null) {
            stateData = new EventViewStateData();
            this.qrData.setViewStateData(stateData);
        }
        stateData.setTitle(this.titleEdit.getText().toString());
        stateData.setLocation(this.locationEdit.getText().toString());
        stateData.setDescription(this.notesEdit.getText().toString());
        // Passes the objects the pickers edit; no text is parsed back from the date and time
        // fields.
        stateData.setStart(this.startDateTime);
        stateData.setEnd(this.endDateTime);
    }

    /**
     * Each looked-up view is used without a null check, so the current content must hold every one
     * of these ids.
     */
    @Override
    public final void bindViews() {
        // One watcher is shared by every text field.
        final TextChangeWatcher textWatcher = new TextChangeWatcher(this, 6);
        this.titleEdit = findViewById(R.id.edtEventTitle);
        this.titleEdit.addTextChangedListener(textWatcher);
        this.allDaySwitch = findViewById(R.id.swAllDay);
        this.allDaySwitch.setOnCheckedChangeListener(new ContentCheckedListener(this, 1));
        this.startTimeEdit = findViewById(R.id.edtStartTime);
        this.startTimeEdit.addTextChangedListener(textWatcher);
        // The same listener class is bound with codes 0 to 3 for start time, start date, end time
        // and end date, in that order.
        this.startTimeEdit.setOnClickListener(new EventPickerClickListener(this, 0));
        this.startDateEdit = findViewById(R.id.edtStartDate);
        this.startDateEdit.addTextChangedListener(textWatcher);
        this.startDateEdit.setOnClickListener(new EventPickerClickListener(this, 1));
        this.endTimeEdit = findViewById(R.id.edtEndTime);
        this.endTimeEdit.addTextChangedListener(textWatcher);
        this.endTimeEdit.setOnClickListener(new EventPickerClickListener(this, 2));
        this.endDateEdit = findViewById(R.id.edtEndDate);
        this.endDateEdit.addTextChangedListener(textWatcher);
        this.endDateEdit.setOnClickListener(new EventPickerClickListener(this, 3));
        this.locationEdit = findViewById(R.id.edtEventLocation);
        this.locationEdit.addTextChangedListener(textWatcher);
        this.notesEdit = findViewById(R.id.edtEventNotes);
        this.notesEdit.addTextChangedListener(textWatcher);
    }

    /**
     * Does nothing when no state was saved. Otherwise the texts are restored, then start and end
     * are handled separately: the stored object replaces the field, and its date and time texts
     * are rebuilt from the parts.
     */
    @Override
    public final void loadStateIntoViews() {
        EventViewStateData stateData = (EventViewStateData) this.qrData.getViewStateData();
        if (stateData != null) {
            this.titleEdit.setText(stateData.getTitle());
            this.locationEdit.setText(stateData.getLocation());
            this.notesEdit.setText(stateData.getDescription());
            if (stateData.getStart() != null) {
                // The stored object replaces the field, so pickers edit it from now on.
                this.startDateTime = stateData.getStart();
                // Only the start's allDay drives the switch; the end's flag is not read.
                this.allDaySwitch.setChecked(this.startDateTime.allDay);
                // A fresh Calendar per side, so unset parts fall back to now rather than to the
                // other side's values.
                Calendar calendar = Calendar.getInstance();
                int startYear = this.startDateTime.year;
                // Parts still at -1 are skipped, which leaves the Calendar on the current date and
                // time for them.
                if (startYear != -1) {
                    calendar.set(Calendar.YEAR, startYear);
                }
                int startMonth = this.startDateTime.month;
                if (startMonth != -1) {
                    calendar.set(Calendar.MONTH, startMonth);
                }
                int startDay = this.startDateTime.day;
                if (startDay != -1) {
                    calendar.set(Calendar.DAY_OF_MONTH, startDay);
                }
                int startHour = this.startDateTime.hour;
                if (startHour != -1) {
                    calendar.set(Calendar.HOUR_OF_DAY, startHour);
                }
                int startMinute = this.startDateTime.min;
                if (startMinute != -1) {
                    calendar.set(Calendar.MINUTE, startMinute);
                }
                // Date text is shown only when year, month and day are all known, so a partial
                // date never shows today's values.
                if (!(this.startDateTime.year == -1 || this.startDateTime.month == -1 || this.startDateTime.day == -1)) {
                    // Uses the short date format of the user's locale and settings, the same one
                    // setData uses.
                    DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getContext().getApplicationContext());
                    this.startDateEdit.setText(dateFormat.format(calendar.getTime()));
                }
                // The time text likewise needs both hour and minute.
                if (!(this.startDateTime.hour == -1 || this.startDateTime.min == -1)) {
                    // The hour is printed as stored, 0 to 23, with no AM or PM, even though the
                    // time picker opens in its 12-hour layout.
                    Object[] formatArgs = {Integer.valueOf(this.startDateTime.hour), EventDateTime.toTwo(this.startDateTime.min)};
                    this.startTimeEdit.setText(MessageFormat.format("{0}:{1}", formatArgs));
                }
            }
            // The end side repeats the start steps but leaves the all-day switch untouched.
            if (stateData.getEnd() != null) {
                this.endDateTime = stateData.getEnd();
                Calendar calendar = Calendar.getInstance();
                int endYear = this.endDateTime.year;
                if (endYear != -1) {
                    calendar.set(Calendar.YEAR, endYear);
                }
                int endMonth = this.endDateTime.month;
                if (endMonth != -1) {
                    calendar.set(Calendar.MONTH, endMonth);
                }
                int endDay = this.endDateTime.day;
                if (endDay != -1) {
                    calendar.set(Calendar.DAY_OF_MONTH, endDay);
                }
                int endHour = this.endDateTime.hour;
                if (endHour != -1) {
                    calendar.set(Calendar.HOUR_OF_DAY, endHour);
                }
                int endMinute = this.endDateTime.min;
                if (endMinute != -1) {
                    calendar.set(Calendar.MINUTE, endMinute);
                }
                if (!(this.endDateTime.year == -1 || this.endDateTime.month == -1 || this.endDateTime.day == -1)) {
                    DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getContext().getApplicationContext());
                    this.endDateEdit.setText(dateFormat.format(calendar.getTime()));
                }
                if (!(this.endDateTime.hour == -1 || this.endDateTime.min == -1)) {
                    Object[] formatArgs = {Integer.valueOf(this.endDateTime.hour), EventDateTime.toTwo(this.endDateTime.min)};
                    this.endTimeEdit.setText(MessageFormat.format("{0}:{1}", formatArgs));
                }
            }
        }
    }

    @Override
    public int getResourceLayout() {
        return R.layout.qr_event;
    }

    /**
     * Fills the form from a decoded event. Title, location and notes go through setTextIfPresent.
     * Start and end are applied only when positive, so a missing value keeps what the form held.
     */
    @Override
    public void setData(ScanResult scanResult) {
        // The cast throws ClassCastException unless the scan result is an EventResult.
        EventResult eventResult = (EventResult) scanResult;
        // One Calendar serves both start and end; setTimeInMillis replaces its whole value, so
        // nothing from the start carries into the end.
        Calendar calendar = Calendar.getInstance();
        setTextIfPresent(this.titleEdit, eventResult.summary);
        // Setting the switch also marks both dates all-day, through its listener.
        this.allDaySwitch.setChecked(eventResult.startAllDay);
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getContext().getApplicationContext());
        // A start of 0 or less counts as absent and leaves the start text and model untouched.
        // startDateTime must already exist.
        if (eventResult.start > 0) {
            calendar.setTimeInMillis(eventResult.start);
            this.startDateEdit.setText(dateFormat.format(calendar.getTime()));
            // The time text is filled even when the event is all-day; the switch above has then
            // only hidden the field.
            Object[] formatArgs = {Integer.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), EventDateTime.toTwo(calendar.get(Calendar.MINUTE))};
            this.startTimeEdit.setText(MessageFormat.format("{0}:{1}", formatArgs));
            this.startDateTime.year = calendar.get(Calendar.YEAR);
            // Calendar months are 0-based, so March is stored as 2, and loadStateIntoViews sets
            // the value back into Calendar.MONTH unchanged.
            this.startDateTime.month = calendar.get(Calendar.MONTH);
            this.startDateTime.day = calendar.get(Calendar.DAY_OF_MONTH);
            this.startDateTime.hour = calendar.get(Calendar.HOUR_OF_DAY);
            this.startDateTime.min = calendar.get(Calendar.MINUTE);
            // mils is filled from the epoch value here; the picker listeners do not set it.
            this.startDateTime.mils = calendar.getTimeInMillis();
        }
        if (eventResult.end > 0) {
            calendar.setTimeInMillis(eventResult.end);
            this.endDateEdit.setText(dateFormat.format(calendar.getTime()));
            Object[] formatArgs = {Integer.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), EventDateTime.toTwo(calendar.get(Calendar.MINUTE))};
            this.endTimeEdit.setText(MessageFormat.format("{0}:{1}", formatArgs));
            this.endDateTime.year = calendar.get(Calendar.YEAR);
            this.endDateTime.month = calendar.get(Calendar.MONTH);
            this.endDateTime.day = calendar.get(Calendar.DAY_OF_MONTH);
            this.endDateTime.hour = calendar.get(Calendar.HOUR_OF_DAY);
            this.endDateTime.min = calendar.get(Calendar.MINUTE);
            this.endDateTime.mils = calendar.getTimeInMillis();
        }
        setTextIfPresent(this.locationEdit, eventResult.location);
        setTextIfPresent(this.notesEdit, eventResult.description);
    }

    /**
     * initDate only picks where the dialog opens; the chosen year, month and day go to the
     * listener.
     */
    public final void showDatePicker(final long initDate, final EventDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        // A value of 0 or less opens the dialog on today.
        if (initDate > 0) {
            calendar.setTimeInMillis(initDate);
        }
        // The month handed over is Calendar's 0-based one, which DatePickerDialog expects.
        new DatePickerDialog(getContext(), listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Returns the VEVENT text, or null with errorResId naming the missing part.
     */
    @Override
    public String getQrContent() {
        // Checks run in a fixed order, and only the first failure is reported through errorResId.
        if (this.titleEdit.getText().toString().isEmpty()) {
            // Reports follow the order title, start date, end date, start time, end time. A form
            // lacking both start date and start time reports only the start date.
            this.errorResId = R.string.error_require_event_title;
            return null;
        } else if (this.startDateTime.year == -1 || this.startDateTime.month == -1 || this.startDateTime.day == -1) {
            // One part at -1 is enough to fail, even if the other two are set.
            this.errorResId = R.string.error_require_start_date;
            return null;
        } else if (this.endDateTime.year == -1 || this.endDateTime.month == -1 || this.endDateTime.day == -1) {
            this.errorResId = R.string.error_require_end_date;
            return null;
        } else if (!this.allDaySwitch.isChecked() && (this.startDateTime.hour == -1 || this.startDateTime.min == -1)) {
            // A start time is demanded only when the switch is off.
            this.errorResId = R.string.error_require_start_time;
            return null;
        } else if (this.allDaySwitch.isChecked() || !(this.endDateTime.hour == -1 || this.endDateTime.min == -1)) {
            // Reset to 0 so an earlier error does not linger after valid input.
            this.errorResId = 0;
            // Builds the VEVENT body line by line; start and end lines come from encode. An empty
            // location still yields a bare "LOCATION:" line. Texts are escaped as vCard values are.
            return "BEGIN:VEVENT\nSUMMARY:" + escape(this.titleEdit.getText().toString(), VCARD_RESERVED) + "\nLOCATION:" + escape(this.locationEdit.getText().toString(), VCARD_RESERVED) + "\n" + this.startDateTime.encode() + "\n" + this.endDateTime.encode() + "\nDESCRIPTION:" + escape(this.notesEdit.getText().toString(), VCARD_RESERVED) + "\nEND:VEVENT";
        } else {
            // Reached only with the switch off and an end hour or minute still at -1, for example
            // a full start and an end date but no end time.
            this.errorResId = R.string.error_require_end_time;
            return null;
        }
    }

    /**
     * The picked hour and minute go to the listener; initDate is read in the default time zone.
     */
    public final void showTimePicker(final long initDate, final EventTimeSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        // initDate is used as-is, so 0 opens on the epoch's hour and minute in the local zone.
        calendar.setTimeInMillis(initDate);
        // false asks for the 12-hour clock layout.
        new TimePickerDialog(getContext(), listener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    /**
     * Only hands the context to QrContentView; no views are looked up here.
     */
    public EventContentView(Context context) {
        super(context);
    }
}
