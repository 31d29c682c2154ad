package callbacks;

/**
 * A logging callback that is told when a logging session resumes.
 */
public interface ResumeCallback extends providers.LoggingCallback {

    /**
     * Called when the logging session is resumed.
     */
    void onResume();
}
