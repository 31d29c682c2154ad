/*
 * Single-method callback signalling that some work has finished.
 */
package app.service2;

public interface Callback2 {
    void onComplete();
}
