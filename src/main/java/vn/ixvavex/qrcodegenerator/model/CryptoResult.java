/*
 * Recognizes cryptocurrency payment URIs by their scheme prefix and wraps them as URI-type scan
 * results with a display title and a scheme name. copy starts from a zxing URIParsedResult, and
 * fromUriResult starts from the app's UriResult. Both run the same five-prefix chain and return
 * null for any other URI, so callers get null for unmatched schemes. Whenever a result is
 * returned, its short title is the full URI.
 */
package vn.ixvavex.qrcodegenerator.model;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.URIParsedResult;

public class CryptoResult extends ScanResult {

    public String uri;

    public String title;

    public String schema;

    /**
     * The type is fixed to URI here, so fromUriResult, which never sets it, still yields a
     * URI-type result.
     */
    public CryptoResult() {
        this.type = ParsedResultType.URI;
    }

    /**
     * Throws ClassCastException unless result is a URIParsedResult, and NullPointerException if its uri is
     * null.
     */
    public static CryptoResult copy(ParsedResult result) {
        CryptoResult cryptoResult = new CryptoResult();

        URIParsedResult uriResult = (URIParsedResult) result;
        // Prefix tests are case-sensitive and include the colon, so their order does not matter.
        // For example, "bitcoincash:..." fails the "bitcoin:" test at its eighth character, 'c'
        // against ':'. "BITCOIN:..." matches no prefix and returns null.
        String uri = uriResult.getURI();
        //for crypto: schema => set title, schema
        if (uri.startsWith("bitcoin:")) {
            //Bitcoin
            cryptoResult.title = "Bitcoin";
            cryptoResult.schema = "bitcoin";
        } else if (uri.startsWith("bitcoincash:")) {
            //Bitcoincash
            cryptoResult.title = "Bitcoin cash";
            cryptoResult.schema = "bitcoincash";
        } else if (uri.startsWith("ethereum:")) {
            //Ethereum
            cryptoResult.title = "Ethereum";
            cryptoResult.schema = "ethereum";
        } else if (uri.startsWith("litecoin:")) {
            //Litecoin
            cryptoResult.title = "Litecoin";
            cryptoResult.schema = "litecoin";
        } else if (uri.startsWith("dash:")) {
            //Dash
            cryptoResult.title = "Dash";
            cryptoResult.schema = "dash";
        } else {
            return null;
        }
        cryptoResult.textDisplay = uriResult.getDisplayResult();
        cryptoResult.uri = uriResult.getURI();
        cryptoResult.setShortTitle(cryptoResult.uri);
        return cryptoResult;
    }

    /**
     * Runs the same prefix chain as copy but reads the UriResult fields; a null uri field throws
     * NullPointerException at the first startsWith call.
     */
    public static CryptoResult fromUriResult(UriResult uriResult) {
        String uri = uriResult.uri;
        CryptoResult cryptoResult = new CryptoResult();
        if (uri.startsWith("bitcoin:")) {
            //Bitcoin
            cryptoResult.title = "Bitcoin";
            cryptoResult.schema = "bitcoin";
        } else if (uri.startsWith("bitcoincash:")) {
            //Bitcoincash
            cryptoResult.title = "Bitcoin cash";
            cryptoResult.schema = "bitcoincash";
        } else if (uri.startsWith("ethereum:")) {
            //Ethereum
            cryptoResult.title = "Ethereum";
            cryptoResult.schema = "ethereum";
        } else if (uri.startsWith("litecoin:")) {
            //Litecoin
            cryptoResult.title = "Litecoin";
            cryptoResult.schema = "litecoin";
        } else if (uri.startsWith("dash:")) {
            //Dash
            cryptoResult.title = "Dash";
            cryptoResult.schema = "dash";
        } else {
            return null;
        }
        cryptoResult.textDisplay = uriResult.textDisplay;
        cryptoResult.uri = uriResult.uri;
        cryptoResult.setShortTitle(cryptoResult.uri);
        return cryptoResult;
    }
}
