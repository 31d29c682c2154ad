/*
 * Posted to the main thread when the size check fails; delivers the action's error signal to
 * matching listeners.
 */
package app.download.task;

final class FileTooLargeErrorTask implements Runnable {
    final DownloadFileAction action;

    FileTooLargeErrorTask(DownloadFileAction paramDownloadFileAction) {
        this.action = paramDownloadFileAction;
    }

    @Override
    public final void run() {
        DownloadFileAction.signalActionError2(this.action);
    }
}
