/*
 * Dagger factory for the share files model. It fetches the model from the provider first and then
 * null-checks the module, which throws a NullPointerException if it is null.
 */
package share3

import dagger.internal.Factory
import javax.inject.Provider
import com.minonia.android.share.sdk.model.ShareFilesModelImpl
import java.util.Objects
import kotlinx.coroutines.channels.h

class ShareFilesModelProvider(
    private val module: h,
    private val shareFilesModelProvider: Provider<ShareFilesModelImpl>
) : Factory<ShareFilesModelImpl> {
    override fun get(): ShareFilesModelImpl {
        val shareFilesModelImpl = shareFilesModelProvider.get()
        Objects.requireNonNull(module)
        return shareFilesModelImpl
    }
}
