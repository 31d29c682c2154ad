/*
 * Picks a Random implementation by Android API level, which is read through reflection. Below 24
 * it returns PerThreadRandom. Otherwise, including when the level cannot be read, it returns
 * ThreadLocalRandomSource.
 */
package random.source

import app.random.ThreadLocalRandomSource
import app.util.suppress.ThrowableSuppressStrategy
import random.delegate.PerThreadRandom

import kotlin.random.Random

internal open class RandomFactory() : ThrowableSuppressStrategy() {
    override fun createRandom(): Random {
        return when {
            (SdkVersion.sdkInt != null && SdkVersion.sdkInt < 24) -> PerThreadRandom()
            else -> ThreadLocalRandomSource()
        }
    }

    private object SdkVersion {
        val sdkInt: Int? = getProperty(
            prop = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
            } catch (e: Throwable) {
                null
            }
        )

        /**
         * Anything that is not a positive Int, such as the null from a failed lookup, becomes
         * null.
         */
        private fun getProperty(prop: Any?): Int? {
            val value: Int? = prop as? Int
            return value?.takeIf { it > 0 }
        }
    }
}
