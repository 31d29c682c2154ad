package compose.inspect

import comparison.Comparisons
import java.lang.reflect.Field

/**
 * Orders by name alone, so same-named fields from different classes compare equal.
 */
internal class FieldNameComparator<T> : Comparator<Field> {
    override fun compare(o1: Field, o2: Field): Int =
        Comparisons.compareValues(o1.name, o2.name)
}
