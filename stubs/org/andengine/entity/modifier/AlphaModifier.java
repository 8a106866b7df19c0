// Stand-in for AndEngine's AlphaModifier (not served): fades an entity from one alpha to another.
// Without a frame clock the end alpha is set at once and onModifierFinished follows.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class AlphaModifier extends BaseModifier<IEntity> implements IEntityModifier {
    private final float mFromAlpha;
    private final float mToAlpha;

    public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
        super(pDuration);
        this.mFromAlpha = pFromAlpha;
        this.mToAlpha = pToAlpha;
    }

    @Override
    public void onRegistered(IEntity pItem) {
        if (mFinished) return;
        pItem.setAlpha(mFromAlpha);
        onModifierStarted(pItem);
        pItem.setAlpha(mToAlpha);
        onModifierFinished(pItem);
    }
}
