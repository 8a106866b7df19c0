// Stand-in for AndEngine's Color (not served): an RGBA colour with channels 0..1.
package org.andengine.util.color;

public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color BLACK = new Color(0, 0, 0, 1);
    public static final Color RED = new Color(1, 0, 0, 1);
    public static final Color YELLOW = new Color(1, 1, 0, 1);
    public static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    /**
     * Channels are final and there are no setters here, so a Color cannot change after
     * construction, unlike AndEngine's Color, which has setters.
     */
    private final float mRed;
    private final float mGreen;
    private final float mBlue;
    private final float mAlpha;

    public Color(float pRed, float pGreen, float pBlue) {
        this(pRed, pGreen, pBlue, 1);
    }

    public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
        this.mRed = pRed;
        this.mGreen = pGreen;
        this.mBlue = pBlue;
        this.mAlpha = pAlpha;
    }

    public float getRed() {
        return mRed;
    }

    public float getGreen() {
        return mGreen;
    }

    public float getBlue() {
        return mBlue;
    }

    public float getAlpha() {
        return mAlpha;
    }

    /**
     * Packed as android.graphics.Color does: 0xAARRGGBB.
     */
    public int getARGBPackedInt() {
        return (toByte(mAlpha) << 24) | (toByte(mRed) << 16) | (toByte(mGreen) << 8) | toByte(mBlue);
    }

    private static int toByte(float pValue) {
        return Math.round(Math.max(0, Math.min(1, pValue)) * 255);
    }
}
