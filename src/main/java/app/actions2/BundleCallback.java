/*
 * Sends a delete task's outcome back to its DeleteFileDialog: an error goes to
 * DeleteFileDialog.onDeleteError, and a result goes to the owner's onResult.
 */
package app.actions2;

import android.os.Bundle;

import app.callback7.AbstractTaskCallback;

final class BundleCallback extends AbstractTaskCallback {

    final DeleteFileDialog owner;

    BundleCallback(DeleteFileDialog deleteFileDialog) {
        owner = deleteFileDialog;
    }

    @Override
    public final boolean handleError(Exception e) {
        DeleteFileDialog.onDeleteError(owner, e);
        return false;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Any result that is not a Bundle makes this cast throw ClassCastException.
        Bundle bundle = (Bundle) obj;
        owner.onResult(bundle);
    }
}
