package app.colorpicker;

/**
 * Data class cho mỗi item trong bảng màu.
 */
public final class ColorEntry {
    /**
     * Drives the check mark; SwatchViewHolder clears the previous entry before setting the tapped
     * one.
     */
    public boolean selected;
    /**
     * A color int, passed as is to setCardBackgroundColor.
     */
    public int color;
}
