package callbacks;

/**
 * Told how many items the print cart holds once the print service has logged in.
 */
public interface CartCountListener {
    void onCartItemCount(int cartItemCount);
}
