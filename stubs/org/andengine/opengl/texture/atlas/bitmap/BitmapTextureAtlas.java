// Stand-in for AndEngine's BitmapTextureAtlas (not served): a texture of a fixed size that keeps
// the bitmaps of its sources. A single source that fills the atlas is kept as it is; otherwise the
// sources are drawn into one bitmap of the atlas size at their positions.
package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BitmapTextureAtlas extends Texture {
    private final int mWidth;
    private final int mHeight;
    private final BitmapTextureFormat mBitmapTextureFormat;
    private Bitmap mBitmap;

    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, BitmapTextureFormat pBitmapTextureFormat, TextureOptions pTextureOptions) {
        super(pTextureManager, pTextureOptions);
        this.mWidth = pWidth;
        this.mHeight = pHeight;
        this.mBitmapTextureFormat = pBitmapTextureFormat;
    }

    public synchronized void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pX, int pY) {
        Bitmap bitmap = pSource.onLoadBitmap(mBitmapTextureFormat.getBitmapConfig());
        if (bitmap == null) return;
        if (mBitmap == null && pX == 0 && pY == 0 && bitmap.getWidth() == mWidth && bitmap.getHeight() == mHeight) {
            mBitmap = bitmap;
            return;
        }
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(mWidth, mHeight, mBitmapTextureFormat.getBitmapConfig());
        } else if (!mBitmap.isMutable()) {
            mBitmap = mBitmap.copy(mBitmapTextureFormat.getBitmapConfig(), true);
        }
        new Canvas(mBitmap).drawBitmap(bitmap, pX, pY, null);
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public synchronized Bitmap getBitmap() {
        return mBitmap;
    }
}
