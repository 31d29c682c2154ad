/*
 * Empty marker interface with no members, so implementing it adds no behaviour.
 */
package app.restore.scan;

public interface ScanMarker {
}
