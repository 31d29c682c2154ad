/*
 * Implements UploadSizeLimitProvider with no limits: every call returns an empty list.
 */
package apiconfig

import com.minonia.mobilecomponents.android.snc.model.config.ServiceLevelUploadSizeLimit

class EmptyUploadSizeLimitProvider : UploadSizeLimitProvider {
    override fun getUploadSizeLimits(): List<ServiceLevelUploadSizeLimit> {
        return emptyList()
    }
}
