package com.teldanix.framephoto.libs.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.teldanix.framephoto.ConfigScreen;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Base of the engine screens: a full-screen engine whose camera is the screen size from
 * ConfigScreen (one scene unit per pixel), and one main scene. The subclass builds its own render
 * surface in onSetContentView.
 */
public class BaseGame extends SimpleBaseGameActivity {
    protected EngineOptions mEngineOptions;
    public VertexBufferObjectManager mVertexBufferObjectManager;
    protected FrameLayout mainView;
    protected Scene mainScene;
    private boolean isMultiTouch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen size and orientation must be known before the engine options are built.
        iniConfigScreen();
        super.onCreate(savedInstanceState);
        mVertexBufferObjectManager = getVertexBufferObjectManager();
    }

    public void iniConfigScreen() {
        ConfigScreen.ini(this);
        ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
    }

    public void setMultiTouch(boolean isMultiTouch) {
        this.isMultiTouch = isMultiTouch;
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        Camera mCamera = new Camera(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
        mEngineOptions = new EngineOptions(true, ConfigScreen.mScreenOrientation, mCamera);
        mEngineOptions.getTouchOptions().setNeedsMultiTouch(isMultiTouch);
        return mEngineOptions;
    }

    /**
     * Builds no surface: the subclass makes its own RenderSurfaceView and content view.
     */
    @Override
    protected void onSetContentView() {
    }

    /**
     * Nothing shared to load: each layer loads its own textures.
     */
    @Override
    protected void onCreateResources() {
    }

    @Override
    protected Scene onCreateScene() {
        mainScene = new Scene();
        return mainScene;
    }

    public Scene getMainScene() {
        return mainScene;
    }

    public void removeEntity(final IEntity mEntity) {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                mEntity.detachSelf();
            }
        });
    }
}
