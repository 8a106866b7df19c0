// Stand-in for AndEngine's Camera (not served): the part of the scene shown on the surface, in
// scene units. The surface shows this rectangle stretched over its whole size.
package org.andengine.engine.camera;

public class Camera {
    private final float mXMin;
    private final float mYMin;
    private final float mWidth;
    private final float mHeight;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        this.mXMin = pX;
        this.mYMin = pY;
        this.mWidth = pWidth;
        this.mHeight = pHeight;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
