/*
 * Exposes a nullable ForegroundInfo through a single read-only property.
 */
package app.ixvavio

import com.minonia.android.common.service.ForegroundInfo

interface ServiceProvider {
    val service: ForegroundInfo?
}
