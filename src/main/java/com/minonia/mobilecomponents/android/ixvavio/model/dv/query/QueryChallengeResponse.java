package com.minonia.mobilecomponents.android.ixvavio.model.dv.query;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * The answer to a content query by checksum: either the matching content, or a challenge the
 * client must answer before the content is given.
 */
@Root(name = "contentQueryResponse", strict = false)
@NamespaceList({
        @Namespace(reference = "http://dv.bridato.com/ns/1.0"),
        @Namespace(reference = "http://alternate.bridato.com/ns/1.0", prefix = "a"),
        @Namespace(reference = "http://internal.dv.bridato.com/ns/1.0", prefix = "dvi")
})
public class QueryChallengeResponse extends QueryChallengeDetails {

    @Element(required = false)
    private ContentChallenge contentChallenge;

    public QueryChallengeResponse() {
    }

    /**
     * {@return the challenge to answer, or null when none was set}
     */
    public ContentChallenge getContentChallenge() {
        return contentChallenge;
    }
}
