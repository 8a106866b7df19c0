// Stand-in for AndEngine's SimpleBaseGameActivity (not served): a game activity whose game is its
// resources and one scene, which the engine then shows.
package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {

    protected abstract void onCreateResources();

    protected abstract Scene onCreateScene();

    @Override
    protected void onCreateGame() {
        onCreateResources();
        mEngine.setScene(onCreateScene());
    }
}
