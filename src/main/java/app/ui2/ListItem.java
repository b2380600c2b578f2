/*
 * A value type for one creator-list row: a view type plus text and icon resource ids, compared and
 * hashed field by field.
 */
package app.ui2;

public final class ListItem {
    public final int iconResId;
    public final int textResId;
    public final int type;

    public ListItem(int type, int textResId, int iconResId) {
        this.type = type;
        this.textResId = textResId;
        this.iconResId = iconResId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListItem)) {
            return false;
        }
        ListItem listItem = (ListItem) other;
        // Items are equal only when all three ids match, the same fields that hashCode uses.
        if (this.type != listItem.type || this.textResId != listItem.textResId || this.iconResId != listItem.iconResId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so this folds type, textResId and iconResId
        // with factor 31: for type 1, text 2 and icon 3 it gives (1*31+2)*31+3 = 1026.
        return Integer.hashCode(this.iconResId) + ((Integer.hashCode(this.textResId) + (Integer.hashCode(this.type) * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ListItem(type=");
        sb.append(this.type);
        sb.append(", textResId=");
        sb.append(this.textResId);
        sb.append(", iconResId=");
        return sb.append(this.iconResId).append(")").toString();
    }
}
