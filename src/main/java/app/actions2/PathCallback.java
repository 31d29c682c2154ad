/*
 * Handles the result of a delete task for DeleteFileDialog. Both success paths remove the path's
 * thumbnail URL from the owner's cache when the path and its URL are non-null, and then call
 * onDeleteSuccess. Errors go to onDeleteError.
 */
package app.actions2;

import android.os.Bundle;

import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

final class PathCallback extends app.callback7.PathCallback {

    final DeleteFileDialog owner;

    PathCallback(DeleteFileDialog deleteFileDialog) {
        owner = deleteFileDialog;
    }

    @Override
    public final boolean handleError(Exception e) {
        DeleteFileDialog.onDeleteError(owner, e);
        return false;
    }

    @Override
    public final void onResult(Path path, Bundle bundle) {
        // The bundle is restored into the owner before the cache eviction and success steps that
        // onSuccess also performs.
        owner.restoreState(bundle);
        if (path != null && path.getThumbnailUrl() != null) {
            owner.thumbnailCache.removeFromCache(path.getThumbnailUrl());
        }
        DeleteFileDialog.onDeleteSuccess(owner);
    }

    @Override
    public final void onSuccess(Path path) {
        if (path != null && path.getThumbnailUrl() != null) {
            owner.thumbnailCache.removeFromCache(path.getThumbnailUrl());
        }
        DeleteFileDialog.onDeleteSuccess(owner);
    }
}
