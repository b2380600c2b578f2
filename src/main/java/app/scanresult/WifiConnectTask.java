/*
 * call runs off the main thread and returns a Boolean, which onPostExecute turns into a toast.
 * From Android 10 on, it registers a WifiNetworkSuggestion. On earlier versions it turns Wi-Fi on,
 * adds a WifiConfiguration and asks the system to join that network.
 */
package app.scanresult;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.widget.Toast;

import java.util.Collections;

import app.async.AsyncCall;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.WifiResult;

/**
 * Joins the scanned Wi-Fi network on a background thread, then tells the user whether the network
 * was handed to the system. From Android 10 on, apps may only suggest networks; the system then
 * connects to them.
 */
public final class WifiConnectTask extends AsyncCall {
    public final WifiResultView view;
    public final WifiResult wifi;

    public WifiConnectTask(WifiResultView view, WifiResult wifi) {
        this.view = view;
        this.wifi = wifi;
    }

    @Override
    public final Object call() {
        WifiManager wifiManager = (WifiManager) view.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Encryption is upper-cased and null values become empty strings, so "wpa" and "WPA"
        // choose the same branch and a missing password becomes an empty key.
        String encryption = wifi.networkEncryption == null ? "" : wifi.networkEncryption.toUpperCase();
        String password = wifi.password == null ? "" : wifi.password;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSuggestion.Builder builder = new WifiNetworkSuggestion.Builder()
                    .setSsid(wifi.ssid)
                    .setIsHiddenSsid(wifi.hidden);
            // WEP cannot be suggested; such a network is suggested without its key.
            if (encryption.equals("SAE") || encryption.equals("WPA3")) {
                builder.setWpa3Passphrase(password);
            } else if (encryption.startsWith("WPA")) {
                builder.setWpa2Passphrase(password);
            }
            int status = wifiManager.addNetworkSuggestions(Collections.singletonList(builder.build()));
            // A duplicate counts as success, because the network is then already suggested.
            return status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS
                    || status == WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_ADD_DUPLICATE;
        }
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects a plain-text SSID and key in double quotes; for example, Home
        // becomes "Home".
        config.SSID = "\"" + wifi.ssid + "\"";
        config.hiddenSSID = wifi.hidden;
        if (encryption.equals("WEP")) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if (encryption.startsWith("WPA") || encryption.equals("SAE")) {
            config.preSharedKey = "\"" + password + "\"";
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = wifiManager.addNetwork(config);
        // -1 means addNetwork failed; the && then short-circuits, so neither enableNetwork nor
        // reconnect is called.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true) && wifiManager.reconnect();
    }

    @Override
    public final void onPostExecute(Object result) {
        // Boolean.TRUE.equals treats a null result as failure.
        Toast.makeText(view.getContext(), Boolean.TRUE.equals(result) ? R.string.wifi_network_added : R.string.wifi_connect_failed,
                Toast.LENGTH_SHORT).show();
    }
}
