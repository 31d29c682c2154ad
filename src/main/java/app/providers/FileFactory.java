package app.providers;

/**
 * Stands for the maker of java.io.File objects in the classes that resolve storage and config
 * paths; they make their files themselves, so it holds no state and defines no methods of its own
 * and only its type carries meaning.
 */
public final class FileFactory {
    public FileFactory() {
    }
}
