/*
 * Describes a property read from a receiver T. The property and its getter are both callback
 * Function1 types of T and V. getDelegate returns the delegate held for the receiver passed in.
 */
package reflect.model

import callback.Function1 as UnaryFunction

interface MemberReadableProperty<T, V> : PropertyDescriptor<V>, UnaryFunction<T, V> {
    fun getDelegate(arg: T?): Any?
    val getter: MemberReadableProperty.MemberGetter<T, V>

    interface MemberGetter<T, V> : PropertyDescriptor.FunctionalPropertyDescriptor<V>, UnaryFunction<T, V>
}
