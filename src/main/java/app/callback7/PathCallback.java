/*
 * Task callback for a Path result that forwards each success to onResult with a null Bundle.
 */
package app.callback7;

import android.os.Bundle;

import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

public abstract class PathCallback extends AbstractTaskCallback<Path> {

    public abstract void onResult(Path path, Bundle bundle);

    @Override
    public void onSuccess(Path result) {
        onResult(result, null);
    }
}
