/*
 * Declares an empty marker interface with no methods to implement.
 */
package visitor.util;

public interface ScanTarget {
}
