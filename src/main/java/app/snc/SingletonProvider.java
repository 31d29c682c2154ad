package app.snc;

/**
 * There is one shared factory, but each get() still returns a new ColumnDescriptor.
 */
public final class SingletonProvider implements dagger.internal.Factory {

    /**
     * Initialize the singleton since class is not initialized until JVM determines
     * it was referenced for the first time (triggered by call to {@link #getInstance()})
     */
    private static final class InstanceHolder {
        /**
         * JVM class initialisation makes this creation thread-safe without locking.
         */
        private static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    /**
     * Public factory method to retrieve the singleton instance
     */
    public static SingletonProvider getInstance() {
        return SingletonProvider.InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new ColumnDescriptor();
    }
}
