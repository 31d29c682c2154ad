/*
 * Describes a readable property with no receiver. The property and its getter are both callback
 * Function0 types of V, and delegate exposes the delegate object, if any.
 */
package reflect.model

import callback.Function0 as NullaryFunction

interface ReadableProperty<V> : PropertyDescriptor<V>, NullaryFunction<V> {
    val delegate: Any?
    val getter: ReadableProperty.PropertyGetter<V>

    interface PropertyGetter<V> : PropertyDescriptor.FunctionalPropertyDescriptor<V>, NullaryFunction<V>
}
