// Stand-in for AndEngine's Engine (not served): holds the scene, the camera, the texture manager,
// draws the scene on a Canvas (for the surface view and for screen captures) and turns the
// surface's MotionEvents into scene TouchEvents. There is no separate update thread: work for it
// runs on the main thread.
package org.andengine.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

public class Engine {
    private final EngineOptions mEngineOptions;
    private final TextureManager mTextureManager = new TextureManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Scene mScene;
    private RenderSurfaceView mRenderSurfaceView;

    public Engine(EngineOptions pEngineOptions) {
        this.mEngineOptions = pEngineOptions;
    }

    public EngineOptions getEngineOptions() {
        return mEngineOptions;
    }

    public Camera getCamera() {
        return mEngineOptions.getCamera();
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(Scene pScene) {
        if (mScene != null) {
            mScene.setRenderRequest(null);
        }
        mScene = pScene;
        if (pScene != null) {
            pScene.setRenderRequest(this::requestRender);
        }
        requestRender();
    }

    /**
     * Called by RenderSurfaceView.setRenderer: the view this engine draws into.
     */
    public void setRenderSurfaceView(RenderSurfaceView pRenderSurfaceView) {
        mRenderSurfaceView = pRenderSurfaceView;
    }

    public void requestRender() {
        RenderSurfaceView view = mRenderSurfaceView;
        if (view != null) {
            view.postInvalidate();
        }
    }

    /**
     * Runs at once on the main thread; from other threads it is posted to the main thread.
     */
    public void runOnUpdateThread(Runnable pRunnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            pRunnable.run();
        } else {
            mMainHandler.post(pRunnable);
        }
    }

    /**
     * Draws the scene (background first) into a canvas of the camera's size in pixels.
     */
    public void onDrawFrame(Canvas pCanvas) {
        Scene scene = mScene;
        if (scene == null) return;
        pCanvas.save();
        pCanvas.translate(-getCamera().getXMin(), -getCamera().getYMin());
        scene.onDraw(pCanvas);
        pCanvas.restore();
    }

    /**
     * The scene as the surface shows it, one pixel per scene unit: a bitmap of the camera's size
     * whose top-left pixel is the camera's top-left corner.
     */
    public Bitmap captureScreen() {
        Bitmap bitmap = Bitmap.createBitmap((int) getCamera().getWidth(), (int) getCamera().getHeight(), Bitmap.Config.ARGB_8888);
        onDrawFrame(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Hands a MotionEvent of a surface of the given size to the scene, one TouchEvent per pointer
     * that changed (a pointer's down or up, every pointer on a move), with the surface pixels
     * turned into scene coordinates. Without multi-touch only the first pointer (id 0) is passed.
     */
    public boolean onTouchEvent(MotionEvent pMotionEvent, int pSurfaceWidth, int pSurfaceHeight) {
        Scene scene = mScene;
        if (scene == null || pSurfaceWidth <= 0 || pSurfaceHeight <= 0) return false;
        int action;
        switch (pMotionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                action = TouchEvent.ACTION_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                action = TouchEvent.ACTION_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                action = TouchEvent.ACTION_MOVE;
                break;
            case MotionEvent.ACTION_CANCEL:
                action = TouchEvent.ACTION_CANCEL;
                break;
            default:
                return false;
        }
        boolean handled = false;
        int first = 0;
        int last = pMotionEvent.getPointerCount() - 1;
        if (action == TouchEvent.ACTION_DOWN || action == TouchEvent.ACTION_UP) {
            first = last = pMotionEvent.getActionIndex();
        }
        float scaleX = getCamera().getWidth() / pSurfaceWidth;
        float scaleY = getCamera().getHeight() / pSurfaceHeight;
        for (int i = first; i <= last; i++) {
            int pointerID = pMotionEvent.getPointerId(i);
            if (pointerID != 0 && !mEngineOptions.getTouchOptions().needsMultiTouch()) continue;
            float x = getCamera().getXMin() + pMotionEvent.getX(i) * scaleX;
            float y = getCamera().getYMin() + pMotionEvent.getY(i) * scaleY;
            handled |= scene.onSceneTouchEvent(TouchEvent.obtain(x, y, action, pointerID, pMotionEvent));
        }
        return handled;
    }
}
