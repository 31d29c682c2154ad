/*
 * Declares a source for usage data, Feature2 settings and an account id, each nullable.
 */
package app.privatefolder

import account.Feature2
import com.minonia.mobilecomponents.android.ixvavio.model.dv.usage.UsageModel

interface PrivateFolderUsageSource {

    val usage: UsageModel?

    val settings: Feature2?

    fun getAccountId(): String?
}
