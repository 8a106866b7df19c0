// Stand-in for AndEngine's Rectangle (not served): a rectangle filled with its colour.
package org.andengine.entity.primitive;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Ignores the manager, from which AndEngine builds the rectangle's vertex buffer.
 */
public class Rectangle extends RectangularShape {
    private final Paint mPaint = new Paint();

    public Rectangle(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
    }

    @Override
    protected void draw(Canvas pCanvas) {
        if (getAlpha() <= 0) return;
        mPaint.setColor(getColorARGB());
        pCanvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }
}
