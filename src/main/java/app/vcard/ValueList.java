/*
 * Wraps a list of values; the list is stored and returned as given, without copying.
 */
package app.vcard;

import java.util.List;

public final class ValueList {
    private List<Object> items;

    public ValueList(List<Object> items) {
        this.items = items;
    }

    public final List<Object> getItems() {
        return items;
    }
}
