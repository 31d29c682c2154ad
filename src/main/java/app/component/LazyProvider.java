package app.component;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Provider that creates the component's instance with its factory
 * each time {@link #get()} is called.
 */
public final class LazyProvider implements Provider {
    public final ComponentActivity2 componentActivity2;
    public final Component component;

    public LazyProvider(ComponentActivity2 componentActivity2, Component component) {
        this.componentActivity2 = componentActivity2;
        this.component = component;
    }

    @Override
    public Object get() {
        ComponentActivity2 activity = componentActivity2;
        // A null activity fails here with NullPointerException before the factory is reached.
        Objects.requireNonNull(activity);
        // Each get() builds a fresh container and calls the factory again, so no instance is
        // cached here.
        return component.getFactory().create(new ComponentContainerImpl(component, activity));
    }
}
