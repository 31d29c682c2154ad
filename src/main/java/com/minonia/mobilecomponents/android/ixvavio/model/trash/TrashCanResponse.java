package com.minonia.mobilecomponents.android.ixvavio.model.trash;

import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * A page of the trash can listing: the deleted folders and files, and how many items the trash
 * can holds in all.
 */
@Root(strict = false)
@NamespaceList({
        @Namespace(reference = "http://dv.bridato.com/ns/1.0"),
        @Namespace(reference = "http://alternate.bridato.com/ns/1.0", prefix = "a"),
        @Namespace(reference = "http://internal.dv.bridato.com/ns/1.0", prefix = "dvi")
})
public class TrashCanResponse {

    @ElementList(required = false, inline = true, entry = "folder")
    private List<FileNode> folderList;

    @ElementList(required = false, inline = true, entry = "file")
    private List<FileNode> fileList;

    @Element(required = false)
    private int totalCount;

    public TrashCanResponse() {
    }

    /**
     * {@return the deleted folders, or null when the page has none}
     */
    public List<FileNode> getFolderList() {
        return folderList;
    }

    /**
     * {@return the deleted files, or null when the page has none}
     */
    public List<FileNode> getFileList() {
        return fileList;
    }

    /**
     * {@return the number of items in the whole trash can}
     */
    public int getTotalCount() {
        return totalCount;
    }
}
