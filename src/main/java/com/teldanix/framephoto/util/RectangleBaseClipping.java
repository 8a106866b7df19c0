package com.teldanix.framephoto.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.teldanix.framephoto.view.PhotoEditorActivity;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A rectangle of the editor's scene whose children are clipped to its bounds, so a photo zoomed or
 * moved past its cell does not draw over the neighbouring cells. It also keeps the touch state of
 * a one- or two-finger gesture (drag, pinch, rotate) for its subclasses.
 */
public abstract class RectangleBaseClipping extends Rectangle {
    PhotoEditorActivity photoEditorActivity;
    VertexBufferObjectManager mVertexBufferObjectManager;
    /**
     * 0 none, 1 drag, 2 pinch.
     */
    int mode = 0;
    /**
     * Finger positions when the second finger went down: x1, x2, y1, y2. Null outside a pinch.
     */
    float[] lastEvent = null;
    float pTouchAreaLocalX1, pTouchAreaLocalY1;
    float pTouchAreaLocalX2, pTouchAreaLocalY2;
    float pTouchAreaLocalXOld, pTouchAreaLocalYOld;
    /**
     * The touched sprite's scale when the gesture began. These are the gesture's own fields, not
     * the rectangle's scale.
     */
    float mScaleX = 1, mScaleY = 1;
    float d = 0f;
    float mD = 0f;
    float newRot = 0f;

    public RectangleBaseClipping(PhotoEditorActivity photoEditorActivity, float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        this.photoEditorActivity = photoEditorActivity;
        this.mVertexBufferObjectManager = pVertexBufferObjectManager;
    }

    abstract void onLoadResource();

    abstract void onAttach();

    @Override
    protected void onDrawChildren(Canvas pCanvas) {
        pCanvas.save();
        pCanvas.clipRect(0, 0, getWidth(), getHeight());
        super.onDrawChildren(pCanvas);
        pCanvas.restore();
    }

    /**
     * Distance between the two fingers.
     */
    float spacing() {
        float x = pTouchAreaLocalX1 - pTouchAreaLocalX2;
        float y = pTouchAreaLocalY1 - pTouchAreaLocalY2;
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle of the line between the two fingers, in degrees.
     */
    float rotation() {
        double deltaX = pTouchAreaLocalX1 - pTouchAreaLocalX2;
        double deltaY = pTouchAreaLocalY1 - pTouchAreaLocalY2;
        return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
    }

    /**
     * A texture source that gives the bitmap at pW x pH (scaled when its size differs).
     */
    public IBitmapTextureAtlasSource getAtlasBitmap(final int pW, final int pH, final Bitmap mBitmap) {
        return new IBitmapTextureAtlasSource() {
            @Override
            public int getTextureWidth() {
                return pW;
            }

            @Override
            public int getTextureHeight() {
                return pH;
            }

            @Override
            public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
                if (mBitmap.getWidth() == pW && mBitmap.getHeight() == pH) {
                    return mBitmap;
                }
                return Bitmap.createScaledBitmap(mBitmap, pW, pH, true);
            }
        };
    }
}
