/*
 * Contract pairing a reset() operation with an isActive() state query.
 */
package session.lifecycle;

public interface Lifecycle2 {
    void reset();

    boolean isActive();
}
