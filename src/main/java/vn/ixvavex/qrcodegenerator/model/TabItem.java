/*
 * Pairs a name resource id with an icon resource id; the constructor takes the name id first,
 * unlike the field order.
 */
package vn.ixvavex.qrcodegenerator.model;

public class TabItem {
    public int iconResId;
    public int nameResId;

    public TabItem(int nameResId, int iconResId) {
        this.nameResId = nameResId;
        this.iconResId = iconResId;
    }
}
