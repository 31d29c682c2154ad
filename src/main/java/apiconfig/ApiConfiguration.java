package apiconfig;

/**
 * Search query vocabulary of the server API: the field names that queries match on and the
 * operators that join query terms.
 */
public interface ApiConfiguration {

    /** The field that holds an item's name. */
    String getNameParam();

    /** The field that holds an item's title. */
    String getTitleParam();

    /** The operator that joins alternative terms (either may match). */
    String getOrOperator();

    /** The operator that joins terms that must all match. */
    String getAndOperator();
}
