/*
 * Wraps a TaskHandler so it can be passed where a ResultCallback is required.
 */
package features;

import app.download.task.TaskHandler;

import result.ResultCallback;

final class ResultCallbackAdapter implements ResultCallback {
    final TaskHandler listener;

    ResultCallbackAdapter(TaskHandler listener) {
        this.listener = listener;
    }
}
