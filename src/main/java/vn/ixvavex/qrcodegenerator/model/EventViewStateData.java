/*
 * Holds an event form's title, location, description and start and end moments. The strings start
 * empty, but start and end stay null until their setters run, so getStart and getEnd return null
 * before then.
 */
package vn.ixvavex.qrcodegenerator.model;

public final class EventViewStateData extends ViewStateData {

    private String title = "";

    private EventDateTime start;

    private EventDateTime end;

    private String location = "";

    private String description = "";

    public final String getDescription() {
        return this.description;
    }

    public final EventDateTime getEnd() {
        return this.end;
    }

    public final String getLocation() {
        return this.location;
    }

    public final EventDateTime getStart() {
        return this.start;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stores the given EventDateTime by reference, so later edits to that object show through
     * getEnd; setStart works the same way.
     */
    public final void setEnd(EventDateTime eventDateTime) {
        this.end = eventDateTime;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setStart(EventDateTime eventDateTime) {
        this.start = eventDateTime;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
