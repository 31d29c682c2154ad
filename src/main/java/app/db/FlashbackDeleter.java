/*
 * Contract for emptying the two flashback tables; each method returns the number of rows it
 * deleted.
 */
package app.db;

public interface FlashbackDeleter {
    int deleteAllDescriptions();
    int deleteAllItems();
}
