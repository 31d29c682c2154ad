package app.clientsync.nodes;

import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a folder or search query: the file nodes of the page, in query order, and the
 * total number of matching items, which can be larger than the page.
 */
public class FileNodeList {

    private List<FileNode> items = new ArrayList<>();

    private int totalCount;

    public List<FileNode> getItems() {
        return items;
    }

    public void setItems(List<FileNode> items) {
        this.items = items;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
