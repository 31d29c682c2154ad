/*
 * Keeps one ReaderFactory in a holder class the JVM initializes on the first getInstance() call.
 * Each get() returns a new EmptyItemCounter.
 */
package descriptionquery;

public final class ReaderFactory implements dagger.internal.Factory {
    private static final class InstanceHolder {
        private static final ReaderFactory INSTANCE = new ReaderFactory();
    }

    /**
     * Access the singleton instance, creates it if necessary
     */
    public static ReaderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new EmptyItemCounter();
    }
}
