package app.feature;

/**
 * Component that InjectedComponentFactory creates anew on every get(); its users take it from the
 * graph and call nothing on it directly.
 */
public final class InjectedComponent {
    public InjectedComponent() {
    }
}
