package print;

import callbacks.CartCountListener;

/**
 * Told the number of items in the print cart; -1 when the count is unknown.
 */
public interface CartCallback extends CartCountListener {
}
