/*
 * Contract for stage-checked, cancellable work that reports results through a listener.
 */
package app.callback;

public interface Cancelable {
	interface OnResultListener {
		void onResult(int result, boolean cancel);
	}

	boolean isReady(int stage);

	void cancel();
}
