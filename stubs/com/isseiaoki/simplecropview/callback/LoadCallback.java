// Stand-in for SimpleCropView (com.isseiaoki:simplecropview, not served by any registry): told when
// CropImageView.startLoad has shown the image, or why it could not.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
