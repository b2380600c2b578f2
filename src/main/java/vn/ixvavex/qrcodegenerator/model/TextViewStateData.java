package vn.ixvavex.qrcodegenerator.model;

import q5.a_2;

public final class TextViewStateData extends ViewStateData {
    /**
     * Starts empty, so getText returns a string before setText is called.
     */
    private String text = "";

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        a_2.g("<set-?>", text);
        this.text = text;
    }
}
