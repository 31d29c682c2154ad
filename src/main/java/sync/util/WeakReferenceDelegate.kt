/*
 * Property delegate holding its value weakly. Reads return null once the object has been
 * collected, and each write wraps the new value in a fresh WeakReference.
 */
package sync.util

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakReferenceDelegate<TYPE>(private var reference: WeakReference<TYPE>) {
    operator fun getValue(thisRef: Any, property: KProperty<*>): TYPE? {
        return reference.get()
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, value: TYPE?) {
        reference = WeakReference(value)
    }
}
