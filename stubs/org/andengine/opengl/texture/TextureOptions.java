// Stand-in for AndEngine's TextureOptions (not served): how a texture is sampled when drawn
// scaled. BILINEAR smooths (Paint filtering on), DEFAULT takes the nearest pixel.
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions DEFAULT = new TextureOptions(false);
    public static final TextureOptions BILINEAR = new TextureOptions(true);

    private final boolean mFilterBitmap;

    private TextureOptions(boolean pFilterBitmap) {
        this.mFilterBitmap = pFilterBitmap;
    }

    public boolean isFilterBitmap() {
        return mFilterBitmap;
    }
}
