package playlistapi.model;

import java.util.List;

/**
 * One page of the items of a playlist, with the total number of items it holds.
 */
public class ItemListResult {

    private int totalCount;
    private List<ListItem> items;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ListItem> getItems() {
        return items;
    }

    public void setItems(List<ListItem> items) {
        this.items = items;
    }
}
