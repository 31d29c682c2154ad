/*
 * Adds no members to DocTree; its DocNodeVisitor overload returns void and takes Object.
 */
package doctree.model;

import org.openjdk.source.doctree.DocTree;

public interface DocNodeE
    extends DocTree
{
}
