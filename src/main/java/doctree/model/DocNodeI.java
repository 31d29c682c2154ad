/*
 * Adds nothing to TextTree's getBody; its DocNodeVisitor overload returns void and takes Object.
 */
package doctree.model;

public interface DocNodeI
    extends TextTree
{
}
