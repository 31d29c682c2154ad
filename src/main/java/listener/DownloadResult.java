package listener;

/**
 * The finished action handed to {@link DownloadListener#onResult}; listeners cast it to the
 * action type they expect.
 */
public interface DownloadResult {
}
