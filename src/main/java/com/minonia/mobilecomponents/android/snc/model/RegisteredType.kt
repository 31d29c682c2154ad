/*
 * Couples a runtime Class token with a default value whose type is unchecked against T.
 */
package com.minonia.mobilecomponents.android.snc.model

data class RegisteredType<T>(
    var type: Class<T>,
    var defaultValue: Any,
)
