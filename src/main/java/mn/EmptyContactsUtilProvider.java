/*
 * Shared injection factory, created once through its holder class; get() returns a new
 * EmptyNabContactsUtil each time.
 */
package mn;

public final class EmptyContactsUtilProvider implements dagger.internal.Factory {
    public static EmptyContactsUtilProvider getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public final Object get() {
        return new EmptyNabContactsUtil();
    }

    private static final class SingletonHolder {
        private static final EmptyContactsUtilProvider instance = new EmptyContactsUtilProvider();
    }
}
