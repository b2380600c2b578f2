package vn.ixvavex.qrcodegenerator.model;

import t8.m_2;
import t8.n_2;
import t8.t_2;

public class UriResult extends ScanResult {
    public String uri;
    public String title;

    public UriResult() {
        // copy relies on this, because it never assigns type from the parsed result.
        type = n_2.URI;
    }

    /**
     * Throws ClassCastException unless parsedResult is a t_2. The short title comes from the URI.
     */
    public static UriResult copy(m_2 parsedResult) {
        UriResult uriResult = new UriResult();
        t_2 uriParsedResult = (t_2) parsedResult;
        uriResult.textDisplay = uriParsedResult.a();
        uriResult.uri = uriParsedResult.b;
        uriResult.setShortTitle(uriParsedResult.b);
        uriResult.title = uriParsedResult.c;

        return uriResult;
    }
}
