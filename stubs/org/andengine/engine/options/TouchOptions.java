// Stand-in for AndEngine's TouchOptions (not served): whether pointers other than the first are
// passed to the scene.
package org.andengine.engine.options;

public class TouchOptions {
    private boolean mNeedsMultiTouch;

    public boolean needsMultiTouch() {
        return mNeedsMultiTouch;
    }

    public TouchOptions setNeedsMultiTouch(boolean pNeedsMultiTouch) {
        mNeedsMultiTouch = pNeedsMultiTouch;
        return this;
    }
}
