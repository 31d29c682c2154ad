package filestorage;

/**
 * The helper for files kept in the phone's own storage, injected into classes that keep app files
 * there; they only hold on to it.
 */
public final class PhoneStorageHandler {
    public PhoneStorageHandler() {
    }
}
