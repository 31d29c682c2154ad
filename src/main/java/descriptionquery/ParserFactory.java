/*
 * Keeps one ParserFactory in a holder class that is initialized on the first getInstance() call.
 * Each get() returns a new NoOpActionListener.
 */
package descriptionquery;

public final class ParserFactory implements dagger.internal.Factory {
    private static final class InstanceHolder {
        private static final ParserFactory INSTANCE = new ParserFactory();
    }

    /**
     * Access the singleton instance, creates it if necessary
     */
    public static ParserFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new NoOpActionListener();
    }
}
