/*
 * Orders reflected Field objects by name through compareValues, so equal names compare as zero.
 */
package compose.inspect

import kotlin.comparisons.compareValues
import java.lang.reflect.Field

internal class FieldNameComparator<T> : Comparator<Field> {
    override fun compare(o1: Field, o2: Field): Int =
        compareValues(o1.name, o2.name)
}
