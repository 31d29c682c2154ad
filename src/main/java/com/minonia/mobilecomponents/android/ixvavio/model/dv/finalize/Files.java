/*
 * Maps a "files" XML element to a list of FileNode entries and lets callers build that list one
 * node at a time.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.finalize;

import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;

import java.util.ArrayList;
import java.util.List;

import annotations.EnhancedSearchRepositoryFactory;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@EnhancedSearchRepositoryFactory
@Root(name = "files")
public class Files {

    @ElementList(inline = true, required = false)
    List<FileNode> file;

    /**
     * Creates the list on first use, so getFileList returns null until a node is added or parsed.
     */
    public void addFileNode(FileNode fn) {
        if (file == null) {
            file = new ArrayList<FileNode>();
        }
        file.add(fn);
    }

    public List<FileNode> getFileList() {
        return file;
    }
}
