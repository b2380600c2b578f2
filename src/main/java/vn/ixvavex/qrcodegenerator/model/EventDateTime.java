/*
 * Holds one start or end moment picked for an event and renders it as an iCalendar DTSTART or
 * DTEND line. The date and time parts are public ints preset to -1 until assigned. encode reads
 * year, month, day, hour, min and allDay; mils is not read here.
 */
package vn.ixvavex.qrcodegenerator.model;

public class EventDateTime {

    public enum Type {
        START, END
    }

    private final Type type;

    public int year = -1;

    public int month = -1;

    public int day = -1;

    public int hour = -1;

    public int min = -1;

    public long mils = -1;

    public boolean allDay;

    public EventDateTime(Type type) {
        this.type = type;
    }

    /**
     * Pads numbers below 10 with a leading zero: 7 gives "07", while 12 and 123 pass through
     * unchanged.
     */
    public static String toTwo(int number) {
        if (number < 10) {
            return "0" + number;
        } else {
            return String.valueOf(number);
        }
    }

    public String encode() {
        StringBuilder builder = new StringBuilder();
        String property;
        // Only END writes DTEND; START, and a null type, write DTSTART.
        if (type == Type.END) {
            property = "DTEND";
        } else {
            property = "DTSTART";
        }
        // month is stored 0-based, as the date picker gives it, so both forms write month + 1.
        // Seconds are always "00", so hour 9 and min 5 give "T090500".
        if (allDay) {
            builder.append(property)
                    .append(";VALUE=DATE:")
                    .append(year)
                    .append(toTwo(month + 1))
                    .append(toTwo(day));
        } else {
            builder.append(property)
                    .append(":")
                    .append(year)
                    .append(toTwo(month + 1))
                    .append(toTwo(day))
                    .append("T")
                    .append(toTwo(hour))
                    .append(toTwo(min))
                    .append("00");
        }
        return builder.toString();
    }
}
