package print;

import callbacks.CloseListener;

/**
 * Told when the print SDK was closed.
 */
public interface CancelCallback extends CloseListener {
}
