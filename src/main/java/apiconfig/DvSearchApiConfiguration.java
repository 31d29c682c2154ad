package apiconfig;

/**
 * The search query vocabulary of the vault's search API, as QueryMapper writes its other clauses:
 * items are matched on their "name" and "title" fields, and terms are joined with the spaced
 * boolean operators " OR " and " AND " (as in "(album:q*" + OR + "album:%22q%22)").
 */
public final class DvSearchApiConfiguration implements ApiConfiguration {

    static final String NAME_FIELD = "name";
    static final String TITLE_FIELD = "title";
    static final String OR = " OR ";
    static final String AND = " AND ";

    @Override
    public String getNameParam() {
        return NAME_FIELD;
    }

    @Override
    public String getTitleParam() {
        return TITLE_FIELD;
    }

    @Override
    public String getOrOperator() {
        return OR;
    }

    @Override
    public String getAndOperator() {
        return AND;
    }
}
