package doctree.model;

import elements.Name;
import org.openjdk.source.doctree.DocTree;

/**
 * A doc tree node that has a name.
 */
public interface NamedTree
    extends DocTree
{
    /**
     * Returns elements.Name, not String; the visitor overload for this type returns void.
     */
    Name getName();
}
