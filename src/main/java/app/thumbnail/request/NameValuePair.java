/*
 * Holds one name and an untyped value. The constructor sets both, and only getters expose them.
 */
package app.thumbnail.request;

public final class NameValuePair {
    private String name;
    private Object value;

    public NameValuePair(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final Object getValue() {
        return value;
    }
}
