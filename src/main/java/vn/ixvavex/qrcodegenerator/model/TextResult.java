/*
 * Copies a ZXing text parse result into a ScanResult subclass, keeping its parsed type, text and
 * language, and reusing the text as the display text.
 */
package vn.ixvavex.qrcodegenerator.model;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.TextParsedResult;

public class TextResult extends ScanResult {
    public String text;
    public String language;

    /**
     * Throws ClassCastException unless parsedResult is a TextParsedResult.
     */
    public static TextResult copy(ParsedResult parsedResult) {
        TextResult textResult = new TextResult();
        textResult.type = parsedResult.getType();
        TextParsedResult textParsedResult = (TextParsedResult) parsedResult;
        textResult.text = textParsedResult.getText();
        textResult.language = textParsedResult.getLanguage();
        textResult.textDisplay = textParsedResult.getText();

        return textResult;
    }

    public TextResult() {
    }

    /**
     * Sets only text, leaving type and textDisplay unassigned by this constructor.
     */
    public TextResult(String text) {
        this.text = text;
    }
}
