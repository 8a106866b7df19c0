// Stand-in for AndEngine's BaseModifier (not served): a change applied to an item over a duration.
// Without a frame clock the stand-in's modifiers apply their end state at once.
package org.andengine.util.modifier;

public abstract class BaseModifier<T> {
    protected final float mDuration;
    protected boolean mFinished;

    public BaseModifier(float pDuration) {
        this.mDuration = pDuration;
    }

    public float getDuration() {
        return mDuration;
    }

    public boolean isFinished() {
        return mFinished;
    }

    protected void onModifierStarted(T pItem) {
    }

    protected void onModifierFinished(T pItem) {
        mFinished = true;
    }
}
