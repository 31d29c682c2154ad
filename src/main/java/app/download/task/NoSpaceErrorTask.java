/*
 * Posted to the main thread when free space is insufficient; delivers the action's error signal to
 * matching listeners.
 */
package app.download.task;

final class NoSpaceErrorTask implements Runnable {
    final DownloadFileAction action;

    NoSpaceErrorTask(DownloadFileAction paramDownloadFileAction) {
        this.action = paramDownloadFileAction;
    }

    @Override
    public final void run() {
        DownloadFileAction.signalActionError2(this.action);
    }
}
