package doctree.model;

import java.util.List;

import elements.Name;
import org.openjdk.source.doctree.DocTree;

/**
 * A doc tree node with a name and a list of attributes.
 */
public interface StartElementTree extends DocTree {
    /**
     * Visited by an R-returning overload, unlike NamedTree, although both expose getName.
     */
    boolean isSelfClosing();

    List<? extends DocTree> getAttributes();

    /**
     * Returns the name of the element.
     * @return the name
     */
    Name getName();
}
