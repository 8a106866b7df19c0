// Stand-in for AndEngine's IEntity (not served): a node of the scene tree.
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public interface IEntity {
    IEntity getParent();

    boolean detachSelf();

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    void sortChildren();

    float getX();

    float getY();

    void setX(float pX);

    void setY(float pY);

    void setPosition(float pX, float pY);

    float getRotation();

    void setRotation(float pRotation);

    void setScale(float pScale);

    float getScaleX();

    float getScaleY();

    void setScaleX(float pScaleX);

    void setScaleY(float pScaleY);

    Color getColor();

    void setColor(Color pColor);

    void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

    float getAlpha();

    void setAlpha(float pAlpha);

    int getZIndex();

    void setZIndex(int pZIndex);

    /**
     * Unlike AndEngine's IEntity, this interface has no update method, so nothing advances a
     * registered modifier frame by frame.
     */
    void registerEntityModifier(IEntityModifier pEntityModifier);
}
