package app.config10;

/*
 * Callback for the result of a configuration download.
 */
public interface ConfigDownloadListener {
    /**
     * A callback used by ConfigDownloadTask to report success or failure
     * of the configuration download.
     *
     * @param exception null if the configuration was downloaded successfully,
     *                  otherwise the cause of the failure
     */
    void sncConfigDownloadSuccess(Exception exception);
}
