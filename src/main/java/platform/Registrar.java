package platform;

/**
 * Registration service handed to the receivers that need one; the audio-becoming-noisy receiver
 * only checks that it was given.
 */
public interface Registrar {
}
