// Stand-in for AndEngine's Scene (not served): the root of the entity tree. It draws its
// background and children, and hands touches to its registered touch areas: each area that lies
// under the touch gets it in its own local coordinates until one returns true. With binding on
// action down, the area that took a pointer's down gets that pointer's moves and up first.
package org.andengine.entity.scene;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    private final List<ITouchArea> mTouchAreas = new ArrayList<>();
    private final Map<Integer, ITouchArea> mTouchAreaBindings = new HashMap<>();
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private boolean mOnAreaTouchTraversalFrontToBack;
    private IBackground mBackground;
    private Runnable mRenderRequest;

    public void registerTouchArea(ITouchArea pTouchArea) {
        synchronized (mTouchAreas) {
            mTouchAreas.add(pTouchArea);
        }
    }

    public boolean unregisterTouchArea(ITouchArea pTouchArea) {
        synchronized (mTouchAreas) {
            mTouchAreaBindings.values().remove(pTouchArea);
            return mTouchAreas.remove(pTouchArea);
        }
    }

    public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
        if (!pEnabled) {
            synchronized (mTouchAreas) {
                mTouchAreaBindings.clear();
            }
        }
    }

    /**
     * Areas registered later count as lying in front and get touches first.
     */
    public void setOnAreaTouchTraversalFrontToBack() {
        mOnAreaTouchTraversalFrontToBack = true;
    }

    public void setOnAreaTouchTraversalBackToFront() {
        mOnAreaTouchTraversalFrontToBack = false;
    }

    public void setBackground(IBackground pBackground) {
        mBackground = pBackground;
        requestRender();
    }

    public IBackground getBackground() {
        return mBackground;
    }

    /**
     * Called by the engine showing this scene: run whenever the scene needs drawing again.
     */
    public void setRenderRequest(Runnable pRenderRequest) {
        mRenderRequest = pRenderRequest;
    }

    public void requestRender() {
        Runnable renderRequest = mRenderRequest;
        if (renderRequest != null) renderRequest.run();
    }

    @Override
    public void onDraw(Canvas pCanvas) {
        if (mBackground != null) {
            mBackground.onDraw(pCanvas);
        }
        super.onDraw(pCanvas);
    }

    /**
     * Returns true when a touch area used the event.
     */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        Integer pointerID = pSceneTouchEvent.getPointerID();
        ITouchArea bound = null;
        ITouchArea[] areas;
        synchronized (mTouchAreas) {
            if (mTouchAreaBindingOnActionDownEnabled && !pSceneTouchEvent.isActionDown()) {
                bound = mTouchAreaBindings.get(pointerID);
                if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
                    mTouchAreaBindings.remove(pointerID);
                }
            }
            areas = mTouchAreas.toArray(new ITouchArea[0]);
        }
        if (bound != null && touchArea(bound, pSceneTouchEvent)) {
            return true;
        }
        int count = areas.length;
        for (int i = 0; i < count; i++) {
            ITouchArea area = areas[mOnAreaTouchTraversalFrontToBack ? count - 1 - i : i];
            if (area == bound
                    || !area.containsSceneCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                continue;
            }
            if (touchArea(area, pSceneTouchEvent)) {
                if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
                    synchronized (mTouchAreas) {
                        mTouchAreaBindings.put(pointerID, area);
                    }
                }
                return true;
            }
        }
        return false;
    }

    private static boolean touchArea(ITouchArea pArea, TouchEvent pSceneTouchEvent) {
        float[] local = pArea.convertSceneCoordinatesToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }
}
