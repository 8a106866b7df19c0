// Stand-in for AndEngine's IEntityModifier (not served): a modifier an entity runs.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
    /**
     * Called by the entity the modifier is registered on. The stand-in has no frame clock, so the
     * modifier runs to its end in this call.
     */
    void onRegistered(IEntity pItem);
}
