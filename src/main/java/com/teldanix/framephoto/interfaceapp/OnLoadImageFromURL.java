/*
 * Callback pair for loading an image from a URL: a Bitmap on completion, or a failure.
 */
package com.teldanix.framephoto.interfaceapp;

import android.graphics.Bitmap;

public interface OnLoadImageFromURL {
    void onCompleted(Bitmap b);

    void onFail();
}
