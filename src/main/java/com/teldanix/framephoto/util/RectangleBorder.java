/*
 * Draws a selection outline as a rectangle with four child strips (top, left, right and bottom),
 * which start yellow and 2 pixels thick. The show methods move the outline onto a target, stretch
 * the strips to the target's size and push the right and bottom strips to the far edges.
 */
package com.teldanix.framephoto.util;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class RectangleBorder extends Rectangle {
    Rectangle mTop, mLeft, mRight, mBottom;

    public RectangleBorder(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
        mTop = new Rectangle(0, 0, 10, 2, pVertexBufferObjectManager);
        mLeft = new Rectangle(0, 0, 2, 10, pVertexBufferObjectManager);
        mRight = new Rectangle(0, 0, 2, 10, pVertexBufferObjectManager);
        mBottom = new Rectangle(0, 0, 10, 2, pVertexBufferObjectManager);
        mTop.setColor(Color.YELLOW);
        mLeft.setColor(Color.YELLOW);
        mRight.setColor(Color.YELLOW);
        mBottom.setColor(Color.YELLOW);
        this.attachChild(mTop);
        this.attachChild(mLeft);
        this.attachChild(mRight);
        this.attachChild(mBottom);
    }

    /**
     * Sets the thickness of all four strips; strip lengths change only when a show method runs.
     */
    public void changeSize(float pixel) {
        mTop.setHeight(pixel);
        mBottom.setHeight(pixel);
        mLeft.setWidth(pixel);
        mRight.setWidth(pixel);
    }

    public void changeColor(Color color) {
        mTop.setColor(color);
        mLeft.setColor(color);
        mRight.setColor(color);
        mBottom.setColor(color);
    }

    void showRectangleSelected(ItemTextSticker mItemTextSticker) {
        // Detaching first lets one outline move between items, since an AndEngine entity has a
        // single parent.
        this.detachSelf();
        setWidth(mItemTextSticker.getWidth());
        setHeight(mItemTextSticker.getHeight());

        mTop.setWidth(getWidth());
        mBottom.setWidth(getWidth());

        mLeft.setHeight(getHeight());
        mRight.setHeight(getHeight());
        // Example: a 300 by 200 target with 2-pixel strips puts the right strip at x 298 and the
        // bottom strip at y 198.
        mRight.setX(getWidth() - mRight.getWidth());
        mBottom.setY(getHeight() - mBottom.getHeight());

        mItemTextSticker.attachChild(this);
    }

    public void showItemSelect(RectangleFrame rectangleFrame, RectanglePhoto rectanglePhoto) {
        this.detachSelf();
        setWidth(rectanglePhoto.getWidth());
        setHeight(rectanglePhoto.getHeight());

        mTop.setWidth(getWidth());
        mBottom.setWidth(getWidth());

        mLeft.setHeight(getHeight());
        mRight.setHeight(getHeight());
        mRight.setX(getWidth() - mRight.getWidth());
        mBottom.setY(getHeight() - mBottom.getHeight());

        rectangleFrame.attachChild(this);
        // The outline hangs on the frame rather than on the photo, so it is placed at the photo's
        // x and y to sit over it.
        setPosition(rectanglePhoto.getX(), rectanglePhoto.getY());
    }

}
