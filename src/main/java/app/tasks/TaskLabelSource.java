/*
 * Source of a string label, offering an asynchronous fetch, a direct getter and a reset.
 */
package app.tasks;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface TaskLabelSource {
    @KeepForSdk
    Task<String> fetchLabel();

    @KeepForSdk
    String getLabel();

    @KeepForSdk
    void reset();
}
