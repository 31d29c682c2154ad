/*
 * Adds no members to DocTree; its DocNodeVisitor overload takes P and returns R.
 */
package doctree.model;

import org.openjdk.source.doctree.DocTree;

public interface DocNodeE0
    extends DocTree
{
}
