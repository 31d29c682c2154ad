package clock;

public final class TextComparatorFactory implements dagger.internal.Factory {

    /**
     * Initialize the singleton since class is not initialized until JVM determines
     * it was referenced for the first time (triggered by call to {@link #getInstance()})
     */
    private static final class InstanceHolder {
        /**
         * JVM class initialisation makes this lazy creation thread-safe without locking.
         */
        private static final TextComparatorFactory INSTANCE = new TextComparatorFactory();
    }

    /**
     * Public factory method to retrieve the singleton instance of this factory
     */
    public static TextComparatorFactory getInstance() {
        return TextComparatorFactory.InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {   // Created on every invocation of Provider.get()
        return new TextComparator();
    }
}
