/*
 * Base for every scene object: a missed flag, plus a type tag and a view handle that are both
 * transient. getTypeFactory builds a polymorphic adapter keyed on the object_type field, covering
 * only the subclasses registered in it. remove asks the attached view to remove itself and does
 * nothing when no view is attached.
 */
package com.fenratia.gsport.model.object;

import com.fenratia.gkid.utils.RuntimeTypeAdapterFactory;
import com.fenratia.gsport.model.move.KeyFrame;

public class ObjectModel {

    private boolean missed;

    private transient String object_type;
    /**
     * Transient, so it is never serialized. setViewProxy must attach it before remove has any
     * effect.
     */
    private transient ViewProxy viewProxy;

    public static <T extends ObjectModel> RuntimeTypeAdapterFactory<ObjectModel> getTypeFactory() {
        // The adapter only resolves types registered below. A subclass left out of this list
        // cannot be resolved through this factory.
        RuntimeTypeAdapterFactory<ObjectModel> factory = new RuntimeTypeAdapterFactory<>(ObjectModel.class, "object_type");
        factory.registerSubtype(GreenBall.class);
        factory.registerSubtype(RedBall.class);
        factory.registerSubtype(BlueBall.class);
        factory.registerSubtype(YellowBall.class);
        factory.registerSubtype(Basketball.class);
        factory.registerSubtype(Football.class);
        factory.registerSubtype(Volleyball.class);

        factory.registerSubtype(Brick.class);
        factory.registerSubtype(KeyFrame.class);
        factory.registerSubtype(TableTennis.class);
        factory.registerSubtype(Hit.class);
        return factory;
    }

    public ViewProxy getViewProxy() {
        return viewProxy;
    }

    public boolean isMissed() {
        return missed;
    }

    public void remove() {
        if (viewProxy != null) {
            viewProxy.removeView();
        }
    }

    public void setMissed(boolean missed) {
        this.missed = missed;
    }

    public void setViewProxy(ViewProxy proxy) {
        this.viewProxy = proxy;
    }
}
