/*
 * Holds the text entered for generation, starting empty rather than null.
 */
package vn.ixvavex.qrcodegenerator.model;

public final class TextViewStateData extends ViewStateData {
    private String text = "";

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
