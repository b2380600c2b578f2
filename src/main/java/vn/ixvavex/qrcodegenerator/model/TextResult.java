package vn.ixvavex.qrcodegenerator.model;

import t8.m_2;
import t8.s_2;

public class TextResult extends ScanResult {
    public String text;
    public String language;

    /**
     * Throws ClassCastException unless parsedResult is an s_2.
     */
    public static TextResult copy(m_2 parsedResult) {
        TextResult textResult = new TextResult();
        textResult.type = parsedResult.a;
        s_2 textParsedResult = (s_2) parsedResult;
        textResult.text = textParsedResult.b;
        textResult.language = textParsedResult.c;
        // The display text is the same as text.
        textResult.textDisplay = textParsedResult.b;

        return textResult;
    }

    public TextResult() {
    }

    public TextResult(String text) {
        this.text = text;
    }
}
