// Stand-in for AndEngine's Sprite (not served): a texture region's bitmap stretched over the
// sprite's size, mirrored by the flips, drawn with the sprite's alpha. Nothing is drawn while the
// texture is not loaded.
package org.andengine.entity.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
    private final ITextureRegion mTextureRegion;
    private final Paint mPaint = new Paint();
    private boolean mFlippedHorizontal;
    private boolean mFlippedVertical;

    public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        this.mTextureRegion = pTextureRegion;
    }

    public ITextureRegion getTextureRegion() {
        return mTextureRegion;
    }

    public boolean isFlippedHorizontal() {
        return mFlippedHorizontal;
    }

    public void setFlippedHorizontal(boolean pFlippedHorizontal) {
        mFlippedHorizontal = pFlippedHorizontal;
        onEntityChanged();
    }

    public boolean isFlippedVertical() {
        return mFlippedVertical;
    }

    public void setFlippedVertical(boolean pFlippedVertical) {
        mFlippedVertical = pFlippedVertical;
        onEntityChanged();
    }

    @Override
    protected void draw(Canvas pCanvas) {
        Bitmap bitmap = mTextureRegion.getTexture().getBitmap();
        if (bitmap == null || !mTextureRegion.getTexture().isLoadedToHardware() || getAlpha() <= 0) return;
        int tX = (int) mTextureRegion.getTextureX();
        int tY = (int) mTextureRegion.getTextureY();
        Rect src = new Rect(tX, tY, tX + (int) mTextureRegion.getWidth(), tY + (int) mTextureRegion.getHeight());
        // Only the alpha is applied here: the red, green and blue set on the sprite do not tint
        // the bitmap, unlike AndEngine, where the sprite's whole colour multiplies the texture.
        mPaint.setAlpha(Math.round(Math.max(0, Math.min(1, getAlpha())) * 255));
        mPaint.setFilterBitmap(mTextureRegion.getTexture().getTextureOptions().isFilterBitmap());
        pCanvas.save();
        pCanvas.scale(mFlippedHorizontal ? -1 : 1, mFlippedVertical ? -1 : 1, getWidth() / 2, getHeight() / 2);
        pCanvas.drawBitmap(bitmap, src, new RectF(0, 0, getWidth(), getHeight()), mPaint);
        pCanvas.restore();
    }
}
