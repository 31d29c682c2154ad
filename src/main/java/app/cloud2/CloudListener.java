package app.cloud2;

/**
 * Start and end of a cloud operation.
 */
public interface CloudListener {
    void onStarted();

    void onFinished();
}
