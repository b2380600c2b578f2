/*
 * Wraps one MultiFormatWriter. After each successful encode it records a ZXing ParsedResult of the
 * content the writer actually encoded. encode delegates to encodeWithHints with no hints.
 * finalContents rebuilds the full digit string for UPC and EAN formats, and withCheckDigit
 * computes the mod-10 check digit when the input left it out.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.UPCEReader;

import java.util.Map;

/**
 * ZXing's MultiFormatWriter for the barcode views. Bad input (ZXing's IllegalArgumentException)
 * comes out as WriterException, and parsedResult keeps the parsed form of what was encoded, with
 * the check digit of UPC/EAN codes (UPC-A as its 13-digit EAN-13 form), for the digit labels.
 */
public final class BarcodeWriter {
    public final MultiFormatWriter writer = new MultiFormatWriter();
    /**
     * Stays null until the first successful encode. A failed call leaves the previous value in
     * place.
     */
    public ParsedResult parsedResult;

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encodeWithHints(contents, format, width, height, null);
    }

    public BitMatrix encodeWithHints(String contents, BarcodeFormat format, int width, int height,
                                     Map<EncodeHintType, ?> hints) throws WriterException {
        try {
            BitMatrix matrix = writer.encode(contents, format, width, height, hints);
            // Parsing runs only after the matrix is built, so a failed encode never reaches this
            // line.
            parsedResult = ResultParser.parseResult(new Result(finalContents(contents, format), null, null, format));
            return matrix;
        } catch (IllegalArgumentException e) {
            throw new WriterException(e);
        }
    }

    // The digits as the writer encodes them, with the check digit it appends when it is left out.
    static String finalContents(String contents, BarcodeFormat format) {
        switch (format) {
            case UPC_A:
                // For example, "03600029145" gets check digit 2 and a leading 0, becoming
                // "0036000291452".
                return "0" + withCheckDigit(contents, 11, contents);
            case UPC_E:
                // The check digit is computed over the UPC-A digits that UPCEReader expands from
                // the UPC-E code, but it is appended to the 7-digit UPC-E string.
                return withCheckDigit(contents, 7, UPCEReader.convertUPCEtoUPCA(contents));
            case EAN_13:
                return withCheckDigit(contents, 12, contents);
            case EAN_8:
                return withCheckDigit(contents, 7, contents);
            default:
                return contents;
        }
    }

    static String withCheckDigit(String contents, int length, String checked) {
        // Only input exactly one digit short gets a check digit. Any other length, including input
        // that already has its check digit, is returned unchanged.
        if (contents.length() != length) {
            return contents;
        }
        // Standard UPC/EAN mod 10: from the right, digits weigh 3, 1, 3, ...
        int sum = 0;
        for (int i = checked.length() - 1, weight = 3; i >= 0; i--, weight = 4 - weight) {
            sum += (checked.charAt(i) - '0') * weight;
        }
        // For example, for EAN-8 "1234567" the sum is 60, and (10 - 0) % 10 = 0 gives "12345670".
        // The outer % 10 turns a result of 10 into 0.
        return contents + (10 - sum % 10) % 10;
    }
}
