package app.feature;

/**
 * Stands for the maker of android.os.Handler objects in the classes that post work to a looper;
 * they make their handlers themselves, so it holds no state and defines no methods of its own and
 * only its type carries meaning.
 */
public final class HandlerFactory {
    public HandlerFactory() {
    }
}
