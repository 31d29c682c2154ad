/*
 * Describes a writable property with no receiver. set writes the value directly, and the setter
 * descriptor is a callback Function1 of V and Unit.
 */
package reflect.model

import kotlin.Unit
import callback.Function1 as UnaryFunction

interface MutableProperty<V> : ReadableProperty<V>, PropertyDescriptor<V> {
    val setter: MutableProperty.PropertySetter<V>

    fun set(value: V)

    interface PropertySetter<V> : SimpleFunctionDescriptor<V>, UnaryFunction<V, Unit>
}
