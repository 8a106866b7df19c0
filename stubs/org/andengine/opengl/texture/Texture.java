// Stand-in for AndEngine's Texture (not served): pixels that sprites draw from, usable once
// loaded into the texture manager and until unloaded.
package org.andengine.opengl.texture;

import android.graphics.Bitmap;

public abstract class Texture {
    protected final TextureManager mTextureManager;
    protected final TextureOptions mTextureOptions;

    public Texture(TextureManager pTextureManager, TextureOptions pTextureOptions) {
        this.mTextureManager = pTextureManager;
        this.mTextureOptions = pTextureOptions;
    }

    public void load() {
        mTextureManager.loadTexture(this);
    }

    public void unload() {
        mTextureManager.unloadTexture(this);
    }

    public boolean isLoadedToHardware() {
        return mTextureManager.isTextureLoaded(this);
    }

    public TextureOptions getTextureOptions() {
        return mTextureOptions;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * The texture's pixels, or null when nothing was put in it.
     */
    public abstract Bitmap getBitmap();
}
