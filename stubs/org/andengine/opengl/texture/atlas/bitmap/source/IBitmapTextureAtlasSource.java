// Stand-in for AndEngine's IBitmapTextureAtlasSource (not served): supplies a bitmap to put into a
// BitmapTextureAtlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
    int getTextureWidth();

    int getTextureHeight();

    Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}
