package callbacks;

/**
 * Told when the print service has been closed.
 */
public interface CloseListener {
    void onClose();
}
