/*
 * Copies a ZXing URI parse result into a ScanResult subclass, keeping the URI and its title and
 * using the parser's display form as the display text. The constructor fixes type to URI, so copy
 * does not set it as the other copy methods do.
 */
package vn.ixvavex.qrcodegenerator.model;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.URIParsedResult;

public class UriResult extends ScanResult {
    public String uri;
    public String title;

    public UriResult() {
        type = ParsedResultType.URI;
    }

    /**
     * Throws ClassCastException unless parsedResult is a URIParsedResult. The short title comes from the URI.
     */
    public static UriResult copy(ParsedResult parsedResult) {
        UriResult uriResult = new UriResult();
        URIParsedResult uriParsedResult = (URIParsedResult) parsedResult;
        uriResult.textDisplay = uriParsedResult.getDisplayResult();
        uriResult.uri = uriParsedResult.getURI();
        // The short title is derived from the raw URI rather than from the parsed title.
        uriResult.setShortTitle(uriParsedResult.getURI());
        uriResult.title = uriParsedResult.getTitle();

        return uriResult;
    }
}
