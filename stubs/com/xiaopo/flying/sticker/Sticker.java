// Stand-in for the xiaopo "sticker" library's Sticker (not served): a picture held by StickerView.
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public abstract class Sticker {
    public abstract Drawable getDrawable();

    /**
     * 0..255.
     */
    public abstract Sticker setAlpha(int alpha);
}
