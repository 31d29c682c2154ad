/*
 * Maps a FeatureList element whose inline feature children become Feature2 objects. The list has
 * no required=false, so Simple XML treats it as required, while the itemcount attribute is
 * optional.
 */
package account;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.torsavio.com/xmlns/f1")
@Root(name = "FeatureList")
public final class FeatureList {

    @ElementList(entry = "feature", name = "feature", inline = true)
    private List<Feature2> feature;

    @Attribute(name = "itemcount", required = false)
    private Integer itemcount;

    public List<Feature2> getFeature() {
        return feature;
    }
}
