package app.clientsync.nodes;

import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder as a file node: its sub folders and files of the queried page, and the total number
 * of items in the folder.
 */
public class FolderNode extends FileNode {

    private List<FolderNode> folders = new ArrayList<>();

    private List<FileNode> files = new ArrayList<>();

    private int totalCount;

    public List<FolderNode> getFolders() {
        return folders;
    }

    public void setFolders(List<FolderNode> folders) {
        this.folders = folders;
    }

    public List<FileNode> getFiles() {
        return files;
    }

    public void setFiles(List<FileNode> files) {
        this.files = files;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
