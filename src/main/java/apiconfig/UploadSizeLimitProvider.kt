/*
 * Declares the source of service-level upload size limits as a list.
 */
package apiconfig

import com.minonia.mobilecomponents.android.snc.model.config.ServiceLevelUploadSizeLimit

interface UploadSizeLimitProvider {
    fun getUploadSizeLimits(): List<ServiceLevelUploadSizeLimit>
}
