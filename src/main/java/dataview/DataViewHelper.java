package dataview;

/**
 * Marks the helper injected into the data view fragments; they keep it without calling it.
 */
public class DataViewHelper {
}
