package listener;

/**
 * Hears the end of a backup run, after its completion or failure was reported.
 */
public interface ResultListener {

    void onBackUpFinished();
}
