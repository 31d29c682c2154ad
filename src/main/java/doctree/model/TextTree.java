package doctree.model;

import org.openjdk.source.doctree.DocTree;

/**
 * A doc tree node holding text.
 */
public interface TextTree
    extends DocTree
{

    /**
     * Returns the body of the item.
     * @return the body of the item
     */
    String getBody();

}
