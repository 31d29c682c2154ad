/*
 * Creates one instance on the first getInstance call and returns that same instance on later
 * calls.
 */
package app.util5;

public final class SharedInstance {

    private static SharedInstance instance ;


    public static SharedInstance getInstance() {
        if (instance == null) {
            instance = new SharedInstance();
        }
        return instance;
    }

    private SharedInstance() {
    }
}
