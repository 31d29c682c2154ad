package app.provider;

/**
 * Stands for the maker of java.text.SimpleDateFormat objects in the search and highlights models;
 * they make their formats themselves, so it holds no state and defines no methods of its own and
 * only its type carries meaning.
 */
public final class SimpleDateFormatFactory {
    public SimpleDateFormatFactory() {
    }
}
