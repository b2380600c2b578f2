package vn.ixvavex.qrcodegenerator.model;

import t8.m_2;
import t8.n_2;
import t8.t_2;

/**
 * A URI scan result recognised as one of five crypto schemes.
 */
public class CryptoResult extends ScanResult {

    public String uri;

    public String title;

    public String schema;

    public CryptoResult() {
        // copy and fromUriResult never overwrite this, so every instance reports the URI type.
        this.type = n_2.URI;
    }

    /**
     * Throws ClassCastException unless result is a t_2, and NullPointerException if its uri is
     * null.
     */
    public static CryptoResult copy(m_2 result) {
        CryptoResult cryptoResult = new CryptoResult();

        t_2 uriResult = (t_2) result;
        String uri = uriResult.b;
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
            // Any other scheme gives null, so callers must check for it.
            return null;
        }
        cryptoResult.textDisplay = uriResult.a();
        cryptoResult.uri = uriResult.b;
        cryptoResult.setShortTitle(cryptoResult.uri);
        return cryptoResult;
    }

    /**
     * Uses the same scheme table as copy. Both lists must be changed together.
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
