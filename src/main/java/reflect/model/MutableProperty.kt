package reflect.model

import core.Unit
import functional.UnaryFunction

interface MutableProperty<V> : ReadableProperty<V>, PropertyDescriptor<V> {
    val setter: MutableProperty.PropertySetter<V>

    fun set(value: V)

    /**
     * Takes the new value and returns Unit.
     */
    interface PropertySetter<V> : SimpleFunctionDescriptor<V>, UnaryFunction<V, Unit>
}
