package sso;

/**
 * Remote API of the silent sign-on service; the network manager builds its implementation.
 */
public interface SilentSignOnApi {
}
