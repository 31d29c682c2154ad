package ly.img.android.lannovo.backend.layer

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection

/**
 * Creates a PropertyReference1Impl with the given arguments and registers it with Kotlin's Reflection factory.
 */
fun create(owner: Class<*>, name: String, field: String?, flags: Int): PropertyReference1Impl {
    val reference = PropertyReference1Impl(owner, name, field, flags)
    // The value returned by Reflection.property1 is discarded; the caller gets the reference built
    // here.
    Reflection.property1(reference)
    return reference
}
