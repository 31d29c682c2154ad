/*
 * Callback contract for download failure, progress, finish and result events.
 */
package listener;

public interface DownloadListener {
    void onFailure(final int success);

    void onFinished();

    void onProgress(final int operation);

    void onResult(final DownloadResult result);
}
