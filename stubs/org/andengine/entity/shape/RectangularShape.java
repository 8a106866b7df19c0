// Stand-in for AndEngine's RectangularShape (not served): a shape with a width and a height.
// Scale and rotation turn about its centre, so getWidthScaled() grows equally on both sides.
package org.andengine.entity.shape;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Has no vertex buffer, shader or blend function here; AndEngine's RectangularShape draws through
 * an OpenGL vertex buffer object.
 */
public abstract class RectangularShape extends Shape {
    private float mWidth;
    private float mHeight;

    public RectangularShape(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pVertexBufferObjectManager);
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setWidth(float pWidth) {
        mWidth = pWidth;
        onEntityChanged();
    }

    public void setHeight(float pHeight) {
        mHeight = pHeight;
        onEntityChanged();
    }

    public float getWidthScaled() {
        return mWidth * getScaleX();
    }

    public float getHeightScaled() {
        return mHeight * getScaleY();
    }

    @Override
    protected float getCenterX() {
        return mWidth / 2;
    }

    @Override
    protected float getCenterY() {
        return mHeight / 2;
    }

    @Override
    public boolean containsSceneCoordinates(float pSceneX, float pSceneY) {
        float[] local = convertSceneCoordinatesToLocalCoordinates(pSceneX, pSceneY);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }
}
