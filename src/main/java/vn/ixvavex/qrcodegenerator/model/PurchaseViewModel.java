/*
 * Holds a price string in LiveData for observers and logs every read and write under the "__price"
 * tag; setValue needs the main thread.
 */
package vn.ixvavex.qrcodegenerator.model;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PurchaseViewModel extends ViewModel {
    private final MutableLiveData priceText = new MutableLiveData();

    public MutableLiveData getPriceText() {
        Log.d("__price", "get: " + priceText.getValue());
        return priceText;
    }

    public void setPriceText(String price) {
        Log.d("__price", "set: " + price);
        priceText.setValue(price);
    }
}
