package com.teldanix.framephoto.util;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One text (type 3) or sticker (type 2) picture placed in RectangleTextAndSticker. It keeps its
 * texture atlas, so the texture can be unloaded when the item is deleted, and its alpha on the
 * 0..255 scale of the tools' seek bar.
 */
public class ItemTextSticker extends Sprite {
    private int type;
    private int alphaItem;
    private BitmapTextureAtlas mBitmapTextureAtlas;

    public ItemTextSticker(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, BitmapTextureAtlas pBitmapTextureAtlas, int type, int alpha, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        this.mBitmapTextureAtlas = pBitmapTextureAtlas;
        this.type = type;
        setAlphaItem(alpha);
    }

    public int getType() {
        return type;
    }

    public int getAlphaItem() {
        return alphaItem;
    }

    /**
     * 0..255, drawn as 0..1: 128 gives about 0.5.
     */
    public void setAlphaItem(int alpha) {
        alphaItem = alpha;
        setAlpha(alpha / 255f);
    }

    public BitmapTextureAtlas getBitmapTextureAtlas() {
        return mBitmapTextureAtlas;
    }

    /**
     * Turns a point in the parent's coordinates into the item's own unscaled, unrotated ones (0,0
     * is its top-left corner). Scale and rotation are about the centre, so the point is turned
     * back by the rotation and divided by the scale around the centre.
     */
    float[] toLocal(float pX, float pY) {
        float dX = pX - (getX() + getWidth() / 2);
        float dY = pY - (getY() + getHeight() / 2);
        double r = Math.toRadians(-getRotation());
        float rX = (float) (dX * Math.cos(r) - dY * Math.sin(r));
        float rY = (float) (dX * Math.sin(r) + dY * Math.cos(r));
        return new float[]{rX / getScaleX() + getWidth() / 2, rY / getScaleY() + getHeight() / 2};
    }

    /**
     * True when the point, in the parent's coordinates, lies on the item as drawn.
     */
    boolean contains(float pX, float pY) {
        float[] local = toLocal(pX, pY);
        return local[0] >= 0 && local[0] <= getWidth() && local[1] >= 0 && local[1] <= getHeight();
    }
}
