/*
 * Turns a zxing CalendarParsedResult into the app's event scan result, copying the summary, start
 * and end with their all-day flags, location and description.
 */
package vn.ixvavex.qrcodegenerator.model;

import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.ParsedResult;

public class EventResult extends ScanResult {
    public String summary;

    /**
     * start and end are the raw long timestamps from zxing. Each all-day flag is copied beside its
     * timestamp so the two are read together.
     */
    public long start;

    public boolean startAllDay;

    public long end;

    public boolean endAllDay;

    public String location;

    public String description;

    /**
     * Throws ClassCastException unless result is a CalendarParsedResult. The short title is the summary and may be
     * null.
     */
    public static EventResult copy(ParsedResult result) {
        EventResult eventResult = new EventResult();
        eventResult.type = result.getType();
        CalendarParsedResult eventParsedResult = (CalendarParsedResult) result;

        eventResult.summary = eventParsedResult.getSummary();
        eventResult.start = eventParsedResult.getStartTimestamp();
        eventResult.startAllDay = eventParsedResult.isStartAllDay();
        eventResult.end = eventParsedResult.getEndTimestamp();
        eventResult.endAllDay = eventParsedResult.isEndAllDay();
        eventResult.location = eventParsedResult.getLocation();
        eventResult.description = eventParsedResult.getDescription();

        // textDisplay takes zxing's combined display string, not a text built from the fields
        // here.
        eventResult.textDisplay = eventParsedResult.getDisplayResult();
        eventResult.setShortTitle(eventResult.summary);
        return eventResult;
    }
}
