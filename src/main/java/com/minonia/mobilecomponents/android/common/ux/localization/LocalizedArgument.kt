/*
 * Wraps a placeholder argument value and tags it with a coarse kind, chosen from its runtime class
 * when it is created.
 */
package com.minonia.mobilecomponents.android.common.ux.localization

import java.util.Date

class LocalizedArgument (anyObject : Any) {

    sealed class ValueType {
        data object IntegerType : ValueType()
        data object DoubleType : ValueType()
        data object StringType : ValueType()
        data object DateType : ValueType()
        data object ByteType : ValueType()
        data object ObjectType : ValueType()
    }

    var value : Any

    var type : ValueType

    init {
        value = anyObject
        // Only these exact classes count: a Long, Float or Short becomes ObjectType, and a Kotlin
        // Int is matched through its boxed Integer.
        type = when (value) {
            is Int -> ValueType.IntegerType
            is String -> ValueType.StringType
            is Double -> ValueType.DoubleType
            is Date -> ValueType.DateType
            is Byte -> ValueType.ByteType
            else -> ValueType.ObjectType
        }
    }

    override fun toString(): String {
        return value.toString()
    }
}
