package query;

/**
 * Common type of the description query services (list, cursor and story queries).
 */
public interface QueryService {
}
