/*
 * One page of messages together with its links, mapped by Gson. Both getters create and keep an
 * empty list when the JSON lacked the key, so an empty page yields empty lists instead of null.
 */
package app.pairs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class MessagePage {
    @SerializedName("links")
    private List<Link> links;
    @SerializedName("messages")
    private List<Message> messages;

    public final List<Link> getLinks() {
        if (this.links == null) {
            this.links = new ArrayList();
        }
        return this.links;
    }

    public final List<Message> getMessages() {
        if (this.messages == null) {
            this.messages = new ArrayList();
        }
        return this.messages;
    }
}
