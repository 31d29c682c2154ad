package query;

/**
 * Query support a data fragment is given by its members injector; the stories search requires
 * it to be present before it changes any search state.
 */
public interface QueryHelper {
}
