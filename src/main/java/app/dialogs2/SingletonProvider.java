/*
 * Stateless Dagger factory kept as a lazily created singleton through the holder idiom, though
 * each get call still returns a new PictureItemValidator.
 */
package app.dialogs2;

public final class SingletonProvider implements dagger.internal.Factory {
    private static final class InstanceHolder {
        private static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    public static SingletonProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new PictureItemValidator();
    }

}
