/*
 * A Bundle-carrying task with a priority and an accept check.
 */
package app.download.task;

import android.os.Bundle;

public interface BundleTask {

    int getPriority();

    boolean accept(Bundle bundle, TaskHandler handler);

    Bundle getBundle();
}
