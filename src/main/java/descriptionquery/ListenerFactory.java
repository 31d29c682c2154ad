/*
 * Holds one shared ListenerFactory, which the JVM creates when the first getInstance() call
 * initializes InstanceHolder. Each get() still returns a new NoOpDescriptionQueryHandler.
 */
package descriptionquery;

public final class ListenerFactory implements dagger.internal.Factory {
    private static final class InstanceHolder {
        private static final ListenerFactory INSTANCE = new ListenerFactory();
    }

    /**
     * Access the singleton instance, creates it if necessary
     */
    public static ListenerFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new NoOpDescriptionQueryHandler();
    }
}
