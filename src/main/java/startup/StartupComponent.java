package startup;

import javax.inject.Inject;

/**
 * Start-up part of the application graph, injected into the application; its users call no
 * members on it.
 */
public final class StartupComponent {

    @Inject
    public StartupComponent() {
    }
}
