// Stand-in for AndEngine's RenderSurfaceView (not served): a plain View instead of a GL surface.
// It draws the engine's scene with a Canvas, the camera stretched over the view (1:1 when the view
// has the camera's size), and passes its touches to the engine. After its first layout pass it
// tells the renderer listener that the surface exists, as the GL thread does once the surface is
// created; the call is posted, so it comes after the whole layout pass.
package org.andengine.opengl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {
    private Engine mEngine;
    private IRendererListener mRendererListener;
    private boolean mSurfaceCreated;

    public RenderSurfaceView(Context pContext) {
        super(pContext);
    }

    public void setRenderer(Engine pEngine, IRendererListener pRendererListener) {
        this.mEngine = pEngine;
        this.mRendererListener = pRendererListener;
        pEngine.setRenderSurfaceView(this);
    }

    @Override
    protected void onLayout(boolean pChanged, int pLeft, int pTop, int pRight, int pBottom) {
        super.onLayout(pChanged, pLeft, pTop, pRight, pBottom);
        if (mRendererListener == null) return;
        final int width = pRight - pLeft;
        final int height = pBottom - pTop;
        final boolean created = !mSurfaceCreated;
        if (!created && !pChanged) return;
        mSurfaceCreated = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (created) {
                    mRendererListener.onSurfaceCreated();
                }
                mRendererListener.onSurfaceChanged(width, height);
            }
        });
    }

    @Override
    protected void onDraw(Canvas pCanvas) {
        super.onDraw(pCanvas);
        if (mEngine == null || getWidth() <= 0 || getHeight() <= 0) return;
        pCanvas.save();
        pCanvas.scale(getWidth() / mEngine.getCamera().getWidth(), getHeight() / mEngine.getCamera().getHeight());
        mEngine.onDrawFrame(pCanvas);
        pCanvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        if (mEngine == null) return false;
        mEngine.onTouchEvent(pEvent, getWidth(), getHeight());
        return true;
    }
}
