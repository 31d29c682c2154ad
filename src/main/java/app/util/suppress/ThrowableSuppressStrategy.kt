/*
 * Attaches a suppressed exception to a cause with Throwable.addSuppressed, except when the SDK
 * level is known and below 19; in that case the inherited helper handles it.
 */
package app.util.suppress

import util.SuppressionHelper

internal open class ThrowableSuppressStrategy : SuppressionHelper() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (SdkVersion.sdkInt != null && SdkVersion.sdkInt!! < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    private object SdkVersion {
        /**
         * Read reflectively once; the result is null off Android, or when SDK_INT is missing, not
         * an Int or not positive, and then the direct call is used.
         */
        val sdkInt: Int? = run {
            try {
                val major = Class.forName("android.os.Build\$VERSION")
                        .getField("SDK_INT")
                        .get(null)
                (major as? Int)?.takeIf { it > 0 }
            } catch (e: Throwable) {
                /* ignore */
                null
            }
        }
    }
}
