// Stand-in for AndEngine's Background (not served): fills the whole surface with one colour.
package org.andengine.entity.scene.background;

import android.graphics.Canvas;

import org.andengine.util.color.Color;

public class Background implements IBackground {
    private final Color mColor;

    public Background(float pRed, float pGreen, float pBlue) {
        this.mColor = new Color(pRed, pGreen, pBlue);
    }

    @Override
    public void onDraw(Canvas pCanvas) {
        pCanvas.drawColor(mColor.getARGBPackedInt());
    }
}
