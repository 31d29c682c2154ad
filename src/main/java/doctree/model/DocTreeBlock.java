/*
 * Describes a doc node with separate content, argument and body lists, and supplies a default that
 * joins content and body.
 */
package doctree.model;

import java.util.ArrayList;
import java.util.List;

import org.openjdk.source.doctree.DocTree;

public interface DocTreeBlock
    extends DocTree
{

    List<? extends DocTree> getContent();
    List<? extends DocTree> getArguments();
    List<? extends DocTree> getBody();

    /**
     * Returns the content followed by the body.
     */
    default List<? extends DocTree> getAllContent()
    {
        // A fresh ArrayList is built on each call, so callers may change it; the arguments are
        // left out.
        final ArrayList<DocTree> allContent = new ArrayList<>();
        allContent.addAll(this.getContent());
        allContent.addAll(this.getBody());
        return allContent;
    }
}
