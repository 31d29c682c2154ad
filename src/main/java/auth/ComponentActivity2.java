package auth;

/**
 * Told after each attempt to refresh the tokens, whether it succeeded or failed.
 */
public interface ComponentActivity2 {

    void notifyRefresh();
}
