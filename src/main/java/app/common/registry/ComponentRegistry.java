/*
 * Builds a lookup from component type to factory out of a set of Component entries, each pairing a
 * caller-supplied factory with a fixed type class that the registry reads through package-private
 * getters.
 */
package app.common.registry;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.HashMap;
import java.util.Set;

public final class ComponentRegistry {

    private final HashMap factoriesByType = new HashMap();
    @KeepForSdk
    public ComponentRegistry(Set<Component> set) {
        for(Component component : set) {
            // Every Component reports the same type class, so each put replaces the previous one
            // and only the factory of the last entry iterated remains.
            factoriesByType.put(component.getComponentType(), component.getFactory());
        }
    }

    @KeepForSdk
    public static final class Component {
        private final u7.b_2 factory;

        private final Class componentType;

        @KeepForSdk
        public Component(u7.b_2 factory) {
            this.componentType = g8.a_2.class;
            this.factory = factory;
        }

        final u7.b_2 getFactory() {
            return this.factory;
        }

        final Class getComponentType() {
            return componentType;
        }

    }

}
