package gesture;

/**
 * Injected into list views that handle gestures; the views only hold on to it.
 */
public final class GestureFactory {
    public GestureFactory() {
    }
}
