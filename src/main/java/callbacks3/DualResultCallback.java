/*
 * Failure callback with an exception and two untyped extra values.
 */
package callbacks3;

public interface DualResultCallback<T> {
    void onFailure(Exception e, Object responseOrT, Object o2);
}
