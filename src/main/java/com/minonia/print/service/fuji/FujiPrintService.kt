/*
 * Configures a FujiPhotoService.LaunchBuilder from auth data and call arguments and returns it
 * wrapped in a FujiPrintAdapter. createRequest delegates with every optional argument null, so it
 * always opens the Cart page.
 */
package com.minonia.print.service.fuji

import app.analytics3.FujiPrintAdapter
import app.auth5.ActivityLoginHandler
import app.auth5.AuthInfo
import app.auth5.RequestBuilder
import com.elsadex.libs.spa.FujifilmSPA
import com.minonia.android.util.Logger

class FujiPrintService(private val configurations: AuthInfo, private val log: Logger) :
    RequestBuilder {

    //=========================================================================
    // RequestBuilder
    //=========================================================================
    override fun createDetailedRequest(
        contentTokens: ArrayList<*>?,
        entryPoint: String?,
        launchLink: String?,
        promoCode: String?,
        contactsOnly: Boolean,
        userId: String?
    ): ActivityLoginHandler {
        val launchBuilder =
            FujiPhotoService.LaunchBuilder(userId, configurations.refreshToken)

        // An explicit launch link wins; otherwise non-empty content tokens open Home, and null or
        // empty ones open Cart.
        launchLink?.apply {
            launchBuilder.setLaunchLink(this)
        } ?: run {
            if (!contentTokens.isNullOrEmpty()) {
                launchBuilder.setLaunchPage(FujifilmSPA.LaunchPage.Home)
            } else {
                launchBuilder.setLaunchPage(FujifilmSPA.LaunchPage.Cart)
            }
        }
        promoCode?.apply { launchBuilder.setPromoCode(this) }

        launchBuilder.setEntryPoint(entryPoint)
        // Tokens are passed as their toString() values in a new list; a null list leaves them
        // unset, while an empty list is still set.
        contentTokens?.apply { launchBuilder.setContentTokens(ArrayList(map { it.toString() })) }

        if (contactsOnly) {
            launchBuilder.setContactsOnly()
        }
        // The configuration's accessToken is used as the user group code; when it is null, only
        // the log line notes its absence.
        val printServiceAddOnCode = configurations.accessToken
        log.d(
            "FujiPrintServiceFactory",
            "printServiceAddOnCode " +
                    (printServiceAddOnCode ?: " no add on code available for fuji ")
        )
        printServiceAddOnCode?.apply { launchBuilder.setUserGroup(this) }
        launchBuilder.setDontProvideStatus()
        return FujiPrintAdapter(FujiPhotoService(launchBuilder))
    }

    override fun createRequest(contactsOnly: Boolean, userId: String?): ActivityLoginHandler {
        return createDetailedRequest(
            null,
            null,
            null,
            null,
            contactsOnly,
            userId
        )
    }
}
