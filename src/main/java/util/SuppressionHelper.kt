/*
 * Offers overridable hooks for creating a Random and for attaching a suppressed exception to a
 * throwable. Throwable.addSuppressed is reached through reflection so that the call is skipped on
 * a runtime that lacks it. The lookup happens once, when the nested holder object is first used,
 * and the cached Method serves every later call.
 */
package util

import java.lang.reflect.Method
import kotlin.random.Random
import random.delegate.PerThreadRandom

open class SuppressionHelper {
    /**
     * Each call returns a new PerThreadRandom, and subclasses may override this to supply a
     * different generator.
     */
    open fun createRandom(): Random {
        return PerThreadRandom()
    }

    /**
     * Records exception as suppressed on cause; when the method was not found, this does nothing
     * and raises no error.
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (AddSuppressedHolder.addSuppressedMethod != null) {
            AddSuppressedHolder.addSuppressedMethod.invoke(cause, exception)
        }
    }

    // Looks up Throwable.addSuppressed(Throwable) reflectively, null if absent
    private object AddSuppressedHolder {
        val addSuppressedMethod: Method?

        init {
            val methods: Array<Method> =
                Throwable::class.java.getMethods()
            var addSuppressed: Method? = null
            for (method in methods) {
                if (method.name == "addSuppressed") {
                    val parameterTypes: Array<Class<*>?> = method.getParameterTypes()
                    // Only an overload with exactly one parameter of type Throwable is accepted;
                    // other arities produce null, which fails the identity check.
                    if ((if (parameterTypes.size == 1) {
                            parameterTypes[0]
                        } else {
                            null
                        }) === Throwable::class.java
                    ) {
                        addSuppressed = method
                        break
                    }
                }
            }
            addSuppressedMethod = addSuppressed
            for (method in methods) {
                if (method.name == "getSuppressed") {
                    break
                }
            }
        }
    }
}
