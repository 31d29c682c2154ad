package com.minonia.mobilecomponents.android.ixvavio.model.dv.query;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * The answer to a content query: the content the server holds for the checksum, if any.
 */
@Root(name = "contentQueryResponse", strict = false)
@NamespaceList({
        @Namespace(reference = "http://dv.bridato.com/ns/1.0"),
        @Namespace(reference = "http://alternate.bridato.com/ns/1.0", prefix = "a"),
        @Namespace(reference = "http://internal.dv.bridato.com/ns/1.0", prefix = "dvi")
})
public class QueryChallengeDetails {

    @Element(required = false)
    private Content content;

    public QueryChallengeDetails() {
    }

    /**
     * {@return the matching content, or null when the server holds none}
     */
    public Content getContent() {
        return content;
    }
}
