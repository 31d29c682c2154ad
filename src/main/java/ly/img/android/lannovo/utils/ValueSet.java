package ly.img.android.lannovo.utils;

/**
 * Raw WeakCallSet subclass that ValueDebouncer uses to collect its values.
 */
final class ValueSet extends WeakCallSet {

}
