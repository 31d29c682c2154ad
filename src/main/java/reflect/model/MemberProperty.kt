/*
 * Describes a writable member property. It reads like MemberReadableProperty and adds a setter
 * typed as a callback Function2 of receiver, value and Unit.
 */
package reflect.model

import kotlin.Unit
import callback.Function2 as BinaryFunction

interface MemberProperty<T, V> : MemberReadableProperty<T, V>, PropertyDescriptor<V> {
    val setter: MemberProperty.MemberSetter<T, V>

    interface MemberSetter<T, V> : SimpleFunctionDescriptor<V>, BinaryFunction<T, V, Unit>
}
