package vn.ixvavex.qrcodegenerator.model;

import t8.e_2;
import t8.m_2;

/**
 * Holds the parts of a scanned calendar event.
 */
public class EventResult extends ScanResult {
    public String summary;

    public long start;

    public boolean startAllDay;

    public long end;

    public boolean endAllDay;

    public String location;

    public String description;

    /**
     * Throws ClassCastException unless result is an e_2. The short title is the summary and may be
     * null.
     */
    public static EventResult copy(m_2 result) {
        EventResult eventResult = new EventResult();
        eventResult.type = result.a;
        e_2 eventParsedResult = (e_2) result;

        eventResult.summary = eventParsedResult.b;
        eventResult.start = eventParsedResult.c;
        eventResult.startAllDay = eventParsedResult.d;
        eventResult.end = eventParsedResult.e;
        eventResult.endAllDay = eventParsedResult.f;
        eventResult.location = eventParsedResult.g;
        eventResult.description = eventParsedResult.j;

        eventResult.textDisplay = eventParsedResult.a();
        eventResult.setShortTitle(eventResult.summary);
        return eventResult;
    }
}
