// Stand-in for AndEngine's BitmapTextureFormat (not served): the pixel format of a bitmap texture.
package org.andengine.opengl.texture.bitmap;

import android.graphics.Bitmap;

public enum BitmapTextureFormat {
    RGBA_8888(Bitmap.Config.ARGB_8888);

    private final Bitmap.Config mBitmapConfig;

    BitmapTextureFormat(Bitmap.Config pBitmapConfig) {
        this.mBitmapConfig = pBitmapConfig;
    }

    public Bitmap.Config getBitmapConfig() {
        return mBitmapConfig;
    }
}
