package pager;

/**
 * Pages through the items of a detail screen one item at a time; the screen that opens an item
 * holds one for the items of its collection.
 *
 * @param <T> the kind of item paged through
 */
public interface ItemPager<T> {
}
