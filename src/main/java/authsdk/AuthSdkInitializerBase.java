package authsdk;

/**
 * Marker for the object that initializes the auth SDK; it is handed to the sign-on flows, which
 * only hold on to it.
 */
public interface AuthSdkInitializerBase {
}
