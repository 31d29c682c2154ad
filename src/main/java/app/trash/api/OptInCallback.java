package app.trash.api;

/**
 * Receives whether the user has opted in to automatic trash cleaning.
 */
public interface OptInCallback {
    void onResult(boolean isOptedIn);
}
