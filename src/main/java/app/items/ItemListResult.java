package app.items;

import java.util.List;

/**
 * The parsed content of a playlist: its items and the total count the server reported.
 */
public class ItemListResult {

    private long totalCount;
    private List<ListItem> items;

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Forgets the reported total count, as when the server sent none that could be read.
     */
    public void resetTotalCount() {
        this.totalCount = 0L;
    }

    public List<ListItem> getItems() {
        return items;
    }

    public void setItems(List<ListItem> items) {
        this.items = items;
    }
}
