/*
 * Supplies one shared creator whose instance() returns the single static NullFactory; empty()
 * hands out that same creator, unchecked, for any type parameter.
 */
package app.factory7;

public final class NullFactory<R> implements Factory<R> {

    static final NullFactory<?> INSTANCE = new NullFactory<>();

    private static final NullFactoryImpl nullFactory =
        new NullFactoryImpl<>();

    public static <R> Creator<R> empty() {
        return nullFactory;
    }

    public static final class NullFactoryImpl<R>
            implements Creator<R> {

        public final Factory instance() {
            return INSTANCE;
        }
    }
}
