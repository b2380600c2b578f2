// Stand-in for SimpleCropView (com.isseiaoki:simplecropview, not served by any registry): told where
// CropImageView.startCrop wrote the cropped image, or why it could not.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri uri);

    void onError(Throwable e);
}
