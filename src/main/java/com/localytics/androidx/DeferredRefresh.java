/*
 * execute posts a Runnable to the handler reached through the task's controller, and when run that
 * Runnable calls refresh on the same handler.
 */
package com.localytics.androidx;

final class DeferredRefresh implements Stoppable {
    final InAppDisplayTask task;

    DeferredRefresh(InAppDisplayTask inAppDisplayTask) {
        this.task = inAppDisplayTask;
    }

    @Override
    public final void execute() {
        this.task.slop.controller.handler.post(new Runnable() {
            @Override
            public final void run() {
                task.slop.controller.handler.refresh();
            }
        });
    }
}
