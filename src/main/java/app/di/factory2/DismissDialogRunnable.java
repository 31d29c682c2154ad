/*
 * Runnable that CartCountCallback posts to the UI thread to dismiss its download progress dialog.
 */
package app.di.factory2;

final class DismissDialogRunnable implements Runnable {
    final app.di.factory2.CartCountCallback owner;

    DismissDialogRunnable(app.di.factory2.CartCountCallback owner) {
        this.owner = owner;
    }

    @Override
	public final void run() {
		owner.dialog.dismiss();
	}
}
