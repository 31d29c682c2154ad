/*
 * Returns the share model from its provider to Dagger. The module is null-checked only after the
 * model is obtained.
 */
package share3

import dagger.internal.Factory
import javax.inject.Provider
import com.minonia.android.share.sdk.model.ShareModelImpl
import java.util.Objects
import kotlinx.coroutines.channels.h

class ShareModelProvider(
        private val module: h,
        private val shareModelProvider: Provider<ShareModelImpl>
): Factory<ShareModelImpl> {
    override fun get(): ShareModelImpl {
        val shareModelImpl = shareModelProvider.get()
        Objects.requireNonNull(module)
        return shareModelImpl
    }
}
