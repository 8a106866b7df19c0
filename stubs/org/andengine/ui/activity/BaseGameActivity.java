// Stand-in for AndEngine's BaseGameActivity (not served): an Activity that runs an Engine.
// onCreate: the EngineOptions from onCreateEngineOptions() (full screen and orientation applied to
// the window), the Engine, then onSetContentView(). By default that makes a RenderSurfaceView
// bound to the engine the content view; a subclass may build its own surface there. Once that
// surface has been laid out, onSurfaceCreated() calls onCreateGame() once, on the main thread.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IRendererListener, IGameInterface {
    protected Engine mEngine;
    protected RenderSurfaceView mRenderSurfaceView;
    private boolean mGameCreated;

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        EngineOptions engineOptions = onCreateEngineOptions();
        mEngine = onCreateEngine(engineOptions);
        if (engineOptions.isFullscreen()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setRequestedOrientation(engineOptions.getScreenOrientation().getActivityInfoScreenOrientation());
        onSetContentView();
    }

    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        return new Engine(pEngineOptions);
    }

    protected void onSetContentView() {
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);
        setContentView(mRenderSurfaceView);
    }

    @Override
    public void onSurfaceCreated() {
        if (mGameCreated || isFinishing()) return;
        mGameCreated = true;
        onCreateGame();
    }

    @Override
    public void onSurfaceChanged(int pWidth, int pHeight) {
    }

    /**
     * Builds the game once the surface exists: resources, then the scene.
     */
    protected abstract void onCreateGame();

    public Engine getEngine() {
        return mEngine;
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    public void runOnUpdateThread(Runnable pRunnable) {
        mEngine.runOnUpdateThread(pRunnable);
    }
}
