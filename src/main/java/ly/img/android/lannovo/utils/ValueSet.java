package ly.img.android.lannovo.utils;

/**
 * Raw WeakObjectSet subclass that ValueDebouncer uses to collect its values.
 */
final class ValueSet extends WeakObjectSet {

}
