// Stand-in for AndEngine's Entity (not served): a node with position, scale, rotation, colour,
// z-index and children, drawn with an android.graphics.Canvas instead of OpenGL.
// Conventions kept from the engine: top-left origin with y down, getX()/getY() are the unscaled
// top-left corner in the parent, and scale and rotation (degrees, clockwise) turn about the
// entity's centre. Alpha belongs to the entity alone; children are not faded with it.
package org.andengine.entity;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
    private static final Comparator<Entity> Z_INDEX_COMPARATOR = new Comparator<Entity>() {
        @Override
        public int compare(Entity pA, Entity pB) {
            return pA.mZIndex - pB.mZIndex;
        }
    };

    private final List<Entity> mChildren = new ArrayList<>();
    private Entity mParent;
    private float mX;
    private float mY;
    private float mRotation;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
    private int mZIndex;

    public Entity() {
        this(0, 0);
    }

    public Entity(float pX, float pY) {
        this.mX = pX;
        this.mY = pY;
    }

    // region tree

    @Override
    public IEntity getParent() {
        return mParent;
    }

    @Override
    public boolean detachSelf() {
        Entity parent = mParent;
        return parent != null && parent.detachChild(this);
    }

    /**
     * An entity has one parent: attaching it elsewhere first needs detachSelf().
     */
    @Override
    public void attachChild(IEntity pEntity) {
        Entity child = (Entity) pEntity;
        if (child.mParent != null) {
            throw new IllegalStateException("pEntity already has a parent");
        }
        synchronized (mChildren) {
            mChildren.add(child);
        }
        child.mParent = this;
        onEntityChanged();
    }

    @Override
    public boolean detachChild(IEntity pEntity) {
        boolean removed;
        synchronized (mChildren) {
            removed = mChildren.remove(pEntity);
        }
        if (removed) {
            ((Entity) pEntity).mParent = null;
            onEntityChanged();
        }
        return removed;
    }

    /**
     * Stable sort by z-index: children with a higher index draw later, on top.
     */
    @Override
    public void sortChildren() {
        synchronized (mChildren) {
            Collections.sort(mChildren, Z_INDEX_COMPARATOR);
        }
        onEntityChanged();
    }

    public int getChildCount() {
        synchronized (mChildren) {
            return mChildren.size();
        }
    }

    public IEntity getChildByIndex(int pIndex) {
        synchronized (mChildren) {
            return mChildren.get(pIndex);
        }
    }

    private Entity[] getChildrenCopy() {
        synchronized (mChildren) {
            return mChildren.toArray(new Entity[0]);
        }
    }

    // endregion

    // region position, rotation, scale

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setX(float pX) {
        mX = pX;
        onEntityChanged();
    }

    @Override
    public void setY(float pY) {
        mY = pY;
        onEntityChanged();
    }

    @Override
    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
        onEntityChanged();
    }

    @Override
    public float getRotation() {
        return mRotation;
    }

    @Override
    public void setRotation(float pRotation) {
        mRotation = pRotation;
        onEntityChanged();
    }

    @Override
    public void setScale(float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
        onEntityChanged();
    }

    @Override
    public float getScaleX() {
        return mScaleX;
    }

    @Override
    public float getScaleY() {
        return mScaleY;
    }

    @Override
    public void setScaleX(float pScaleX) {
        mScaleX = pScaleX;
        onEntityChanged();
    }

    @Override
    public void setScaleY(float pScaleY) {
        mScaleY = pScaleY;
        onEntityChanged();
    }

    /**
     * The point scale and rotation turn about: the centre for shapes, the origin for a bare
     * entity, which has no size.
     */
    protected float getCenterX() {
        return 0;
    }

    protected float getCenterY() {
        return 0;
    }

    // endregion

    // region colour

    @Override
    public Color getColor() {
        return new Color(mRed, mGreen, mBlue, mAlpha);
    }

    @Override
    public void setColor(Color pColor) {
        setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
    }

    @Override
    public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
        mAlpha = pAlpha;
        onEntityChanged();
    }

    @Override
    public float getAlpha() {
        return mAlpha;
    }

    @Override
    public void setAlpha(float pAlpha) {
        mAlpha = pAlpha;
        onEntityChanged();
    }

    /**
     * The colour as an android.graphics.Color int, alpha included.
     */
    protected int getColorARGB() {
        return getColor().getARGBPackedInt();
    }

    @Override
    public int getZIndex() {
        return mZIndex;
    }

    @Override
    public void setZIndex(int pZIndex) {
        mZIndex = pZIndex;
    }

    // endregion

    @Override
    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        pEntityModifier.onRegistered(this);
    }

    /**
     * Tells the scene this entity is shown in that it must be drawn again.
     */
    protected void onEntityChanged() {
        Entity root = this;
        while (root.mParent != null) {
            root = root.mParent;
        }
        if (root instanceof Scene) {
            ((Scene) root).requestRender();
        }
    }

    // region drawing and coordinates

    /**
     * Draws this entity and its children in the parent's coordinates.
     */
    public void onDraw(Canvas pCanvas) {
        pCanvas.save();
        float cX = getCenterX();
        float cY = getCenterY();
        pCanvas.translate(mX + cX, mY + cY);
        pCanvas.rotate(mRotation);
        pCanvas.scale(mScaleX, mScaleY);
        pCanvas.translate(-cX, -cY);
        draw(pCanvas);
        onDrawChildren(pCanvas);
        pCanvas.restore();
    }

    /**
     * Draws the entity itself in its own coordinates (0,0 is its top-left corner).
     */
    protected void draw(Canvas pCanvas) {
    }

    /**
     * Draws the children in list order, in this entity's coordinates.
     */
    protected void onDrawChildren(Canvas pCanvas) {
        for (Entity child : getChildrenCopy()) {
            child.onDraw(pCanvas);
        }
    }

    /**
     * A point in the scene's coordinates in this entity's own coordinates: the transforms of the
     * parents and of this entity are undone from the root down.
     */
    public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
        float[] point = mParent != null
                ? mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY)
                : new float[]{pX, pY};
        float cX = getCenterX();
        float cY = getCenterY();
        float dX = point[0] - (mX + cX);
        float dY = point[1] - (mY + cY);
        double r = Math.toRadians(mRotation);
        float cos = (float) Math.cos(r);
        float sin = (float) Math.sin(r);
        float uX = dX * cos + dY * sin;
        float uY = -dX * sin + dY * cos;
        point[0] = uX / mScaleX + cX;
        point[1] = uY / mScaleY + cY;
        return point;
    }

    // endregion
}
