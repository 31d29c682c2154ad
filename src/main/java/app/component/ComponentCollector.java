package app.component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Collects components from a registrar.
 */
public interface ComponentCollector {

    /**
     * Returns components from the given registrar.
     *
     * @param registrar component registrar
     * @return list of components
     */
    List<Component<?>> getComponents(ComponentRegistrar registrar);
}
