package app.factory4;

/**
 * Item that ItemSupplier creates anew on every get(); its users take it from the graph and call
 * nothing on it directly.
 */
public final class Item {
    public Item() {
    }
}
