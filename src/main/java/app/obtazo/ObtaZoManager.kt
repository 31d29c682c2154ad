/*
 * Fetches family share details from Cloud Share through ShareService and keeps them in a
 * QuaroZaCache, serving them through lazily filled properties. Most getters read the cache first.
 * When the value is missing, they lock on the manager and call updateObtaZoInfo, which stores
 * share uid, owner uid, repo name, share URL and thumbnails URL together, and then read the cache
 * again. The share token is fetched or renewed separately with the access token, and the member
 * list is polled with that share token on an interval. cancelShare clears the cache so everything
 * is fetched again.
 */
package app.obtazo

import android.net.Uri
import app.description.factory.ShareService
import app.media.request.MediaUrlHolder
import app.share.api.ShareApi
import app.sharing.CountHolder
import app.sharing.ShareAuth
import app.sharing.SharesModel
import app.sharing.ShareRequestFilter
import quaroza.QuaroZaClient
import com.google.gson.Gson
import com.minonia.android.quaroza.exception.QuaroZaException
import com.minonia.android.quaroza.retrofit.model.ShareFilter
import com.minonia.android.util.Logger
import config.AppConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Provider

/**
 * Retrieves the family share details from Cloud Share and keeps them in the cache.
 */
class ObtaZoManager(private val log: Logger,
 private val quaroZaConfigurable: AccessTokenSource,
 private val quaroZaCacheManager: QuaroZaCache,
 private val quaroZaApiProvider: Provider<ShareApi>,
 private val quaroZaService: ShareService,
 private val obtaZoPollingIntervalConfiguration: PollingIntervalConfiguration
) : MediaUrlHolder(), QuaroZaClient {
    private val tag = ObtaZoManager::class.java.simpleName

    /**
     * Appends '/' only when it is missing, so 'a/b' becomes 'a/b/' and 'a/b/' is kept; both stored
     * share URLs pass through here.
     */
    private fun addTrailingSlash(url: String): String {
        log.d(tag, "addSlashIfNecessary", url)
        return if (!url.endsWith('/')) {
            url + "/"
        } else {
            url
        }
    }

    /**
     * Reads shareId first, which can itself trigger updateObtaZoInfo, then asks for members with
     * CountHolder(20). The request uses the share token from shareLabel rather than the access
     * token. Members without a userUid are skipped. The ids and the current time are cached before
     * the emptiness check, so an empty result is still stored with a fresh polled date before the
     * exception is raised.
     */
    @Throws(QuaroZaException::class)
    private fun fetchMemberLcids(): List<String> {
        log.d(tag, "Making get members network call")

        val shareId = this.shareId
        val headers = HashMap<String, String>()
        val memberList = ArrayList<String>()
        headers.put("Authorization", String.format("NWB token=\"%s\" authVersion=\"1.0\"", shareLabel))
        val shareRequestContext = ShareRequestContext(quaroZaApiProvider.get(), Gson(), headers)
        val members = quaroZaService.getMembers(shareId, CountHolder(20), shareRequestContext)
        members?.members?.forEach { member ->
            member.userUid?.let { memberList.add(it) }
        }
        quaroZaCacheManager.setMemberLcids(memberList.toSet())
        quaroZaCacheManager.setPolledDate(Date())
        val cachedMemberLcids = quaroZaCacheManager.getMemberLcids()
        log.d(tag, "Returning member lcids from server:" + cachedMemberLcids!!.size + cachedMemberLcids)
        if (cachedMemberLcids.isEmpty()) {
            throw QuaroZaException("There was a problem retrieving the share members from Cloud Share.")
        }
        // Returns the list built here, not the cached copy, so ids repeated by the server stay
        // repeated here but collapse in the cached set.
        return memberList
    }

    /**
     * A null token requests a new share and a non-null one renews it, both authorized with the
     * access token. The response must carry both a token and an expiration, or a QuaroZaException
     * is thrown.
     */
    private fun fetchShareToken(existingToken: String?): String {
        val headers = HashMap<String, String>()

        headers.put("Authorization", buildAuthHeader())
        val shareRequestContext = ShareRequestContext(quaroZaApiProvider.get(), Gson(), headers)
        val shareAuth: ShareAuth?
        if (existingToken == null) {
            shareAuth = quaroZaService.fetchShare(shareId, shareRequestContext)
        } else {
            shareAuth = quaroZaService.renewShare(existingToken, shareRequestContext)
        }
        val shareToken = shareAuth?.shareToken
        val expirationDateString = shareAuth?.expirationDate
        var expirationDate: Date
        if (shareToken != null && expirationDateString != null) {
            // Parses as UTC with a literal Z and a required '.SSS' fraction. A value ending in
            // seconds and '.123Z' parses, while one ending in seconds and 'Z' alone fails and
            // becomes a QuaroZaException.
            val iso8601DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'", Locale.US)
            iso8601DateFormat.timeZone = TimeZone.getTimeZone("UTC")
            try {
                expirationDate = iso8601DateFormat.parse(expirationDateString)
            } catch (e: ParseException) {
                throw QuaroZaException("There was a problem parsing the expiration date: " + expirationDateString)
            }

        } else {
            throw QuaroZaException("There was a problem retrieving the share token from Cloud Share.")
        }
        quaroZaCacheManager.setShareToken(shareToken)
        quaroZaCacheManager.setExpirationDate(expirationDate)
        // Returns the token as read back from the cache, so it passes through whatever transform
        // the cache applies on store and load.
        return quaroZaCacheManager.getShareToken() ?: throw QuaroZaException("There was a problem retrieving the share token from Cloud Share.")
    }

    /**
     * Asks for shares filtered to OBTAZO with the access token header. In this class,
     * processQuaroZaGet is the only place the five share fields are written.
     */
    @Throws(QuaroZaException::class)
    private fun updateObtaZoInfo() {
        log.d(tag, "updateObtaZoInfo")
        val headers = HashMap<String, String>()

        headers.put("Authorization", buildAuthHeader())
        val shareRequestContext = ShareRequestContext(quaroZaApiProvider.get(), Gson(), headers)
        val shareFilter = ShareRequestFilter(ShareFilter.OBTAZO)
        val shareModel = quaroZaService.getSharesInfo(shareFilter, shareRequestContext)
        processQuaroZaGet(shareModel)
    }

    /**
     * Stores the links of the first family share repository group found; shares without one are skipped.
     */
    @Throws(QuaroZaException::class)
    private fun processQuaroZaGet(shareModel: SharesModel?) {
        log.d(tag, "processQuaroZaGet")
        val shares = shareModel?.shares
        log.d(tag, "shares in processQuaroZaGet is " + shares)
        // A missing response or share list is an error, but an empty list is not: the loop runs
        // zero times and the cache is left untouched.
        if (shares == null) {
            log.d(tag, "shares Throwing in processQuaroZaGet is " + shares)
            throw QuaroZaException("There was a problem retrieving the info from Cloud Share.")
        }
        log.d(tag, "processShares")
        var dvUrl: String? = null
        var thumbnailSetUrl: String? = null
        var repoName: String? = null
        var shareUid: String? = null
        var ownerUid: String? = null
        // Owner and share uid are overwritten for each share scanned, so the stored pair belongs
        // to the share whose group matched.
        for (share in shares) {
            val resourceSummaryGroup = share.resourceSummaryGroups
            val owner = share.owner
            ownerUid = owner?.uid
            shareUid = share.uid
            if (resourceSummaryGroup != null && !resourceSummaryGroup!!.isEmpty()) {
                for (group in resourceSummaryGroup!!) {
                    // Only a group of type 'repo' with subType 'FS' is used; the first one found
                    // ends the whole method through the return below.
                    if ("repo" != group.type || "FS" != group.subType) {
                        continue
                    }
                    val resource = group.sample
                    repoName = resource?.name
                    val links = resource?.links
                    thumbnailSetUrl = null
                    // A matching group with no links aborts with an exception instead of trying
                    // later groups.
                    if (links != null && !links!!.isEmpty()) {
                        for (link in links!!) {
                            if ("dv" == link.rel) {
                                dvUrl = link.href
                            } else if ("thumbnail" == link.rel) {
                                thumbnailSetUrl = link.href
                            }
                        }
                    } else {
                        throw QuaroZaException("There was a problem retrieving the info from Cloud Share.")
                    }

                    log.d(tag, "saveObtaZoUrlRepoNameShareUidOwnerUid")
                    // All five values are needed. If the 'dv' or 'thumbnail' link, the sample name
                    // or either uid is missing, nothing is stored and an exception is thrown.
                    if (dvUrl != null && thumbnailSetUrl != null && repoName != null && shareUid != null && ownerUid != null) {
                        quaroZaCacheManager.setShareUrl(Uri.parse(addTrailingSlash(dvUrl!!)))
                        quaroZaCacheManager.setThumbnailsUrl(addTrailingSlash(thumbnailSetUrl!!))
                        quaroZaCacheManager.setRepoName(repoName!!)
                        quaroZaCacheManager.setShareUid(shareUid!!)
                        quaroZaCacheManager.setOwnerUid(ownerUid!!)
                    } else {
                        throw QuaroZaException("There was a problem retrieving the info from Cloud Share.")
                    }
                    return
                }
            }
        }
    }

    /** {@inheritDoc}  */
    override val shareId: String get() {
        // Double-checked fill: the unlocked read serves the cached case, and the second read
        // inside synchronized keeps concurrent callers from each running updateObtaZoInfo. If the
        // value is still null after the update, processQuaroZaGet found no matching group, and
        // this is reported as a QuaroZaException.
        var shareUid: String? = quaroZaCacheManager.getShareUid()
        if (shareUid == null) {
            synchronized(this) {
                shareUid = quaroZaCacheManager.getShareUid()
                if (shareUid == null) {
                    updateObtaZoInfo()
                    shareUid = quaroZaCacheManager.getShareUid()
                    if (shareUid == null) {
                        throw QuaroZaException("There was a problem retrieving the info from Cloud Share.")
                    }
                }
            }
        }
        return shareUid!!
    }

    /** {@inheritDoc}  */
    @get:Throws(QuaroZaException::class)
    override val recipients: List<String> get() {
        // Refreshes when nothing was polled yet or the interval has passed; the interval is added
        // to epoch milliseconds, so it counts as milliseconds. With a polled time of 1,000,000 and
        // an interval of 60,000, cached ids serve until the clock passes 1,060,000.
        val cachedDate = quaroZaCacheManager.getPolledDate()
        val pollingInterval = obtaZoPollingIntervalConfiguration.getPollingInterval()
        val shouldRefreshNow = cachedDate == null || cachedDate.time + pollingInterval < System.currentTimeMillis()
        if (shouldRefreshNow) {
            return fetchMemberLcids()
        } else {
            var cachedNotifyLcids = quaroZaCacheManager.getMemberLcids()
            // Within the interval, an absent or empty cached list still forces a fetch rather than
            // returning no recipients.
            if (cachedNotifyLcids == null || cachedNotifyLcids.isEmpty()) {
                cachedNotifyLcids = fetchMemberLcids()
            }
            log.d(tag, "Returning member lcids from Cache:" + cachedNotifyLcids.size + cachedNotifyLcids)
            return cachedNotifyLcids
        }
    }

    /** {@inheritDoc}  */
    override val shareUrl: String get() {
        // Same cache-then-lock pattern as shareId, keyed on the cached owner uid, which is the
        // value this property returns.
        var ownerUid: String? = quaroZaCacheManager.getOwnerUid()
        if (ownerUid == null) {
            synchronized(this) {
                ownerUid = quaroZaCacheManager.getOwnerUid()
                if (ownerUid == null) {
                    updateObtaZoInfo()
                    ownerUid = quaroZaCacheManager.getOwnerUid()
                    if (ownerUid == null) {
                        throw QuaroZaException("There was a problem retrieving the info from Cloud Share.")
                    }
                }
            }
        }
        return ownerUid!!
    }

    /** {@inheritDoc}  */
    @get:Throws(QuaroZaException::class)
    override val shareMessage: String get() {
        // Same pattern, returning the cached repo name taken from the matching group's sample
        // resource.
        var repoName: String? = quaroZaCacheManager.getRepoName()
        if (repoName == null) {
            synchronized(this) {
                repoName = quaroZaCacheManager.getRepoName()
                if (repoName == null) {
                    updateObtaZoInfo()
                    repoName = quaroZaCacheManager.getRepoName()
                    if (repoName == null) {
                        throw QuaroZaException("There was a problem retrieving the info from Cloud Share.")
                    }
                }
            }
        }
        return repoName!!
    }

    /** {@inheritDoc}  */
    override val shareUri: Uri get() {
        log.d(tag, "getObtaZoUrl")
        // Same pattern for the share URI, which processQuaroZaGet stored from the 'dv' link with a
        // trailing slash.
        var shareUri: Uri? = quaroZaCacheManager.getShareUrl()
        if (shareUri == null) {
            synchronized(this) {
                shareUri = quaroZaCacheManager.getShareUrl()
                if (shareUri == null) {
                    updateObtaZoInfo()
                    shareUri = quaroZaCacheManager.getShareUrl()
                    if (shareUri == null) {
                        throw QuaroZaException("There was a problem retrieving the info from Cloud Share.")
                    }
                }
            }
        }
        return shareUri!!
    }

    /** {@inheritDoc}  */
    override val shareLabel: String get() {
        // A missing token is fetched under the lock with a null argument, which selects
        // fetchShare. A cached token is renewed only when a stored expiration exists and lies in
        // the past.
        val expirationDate: Date?
        var shareToken: String? = quaroZaCacheManager.getShareToken()
        if (shareToken == null) {
            synchronized(this) {
                shareToken = quaroZaCacheManager.getShareToken()
                if (shareToken == null) {
                    shareToken = fetchShareToken(shareToken)
                }
            }
        } else {
            expirationDate = quaroZaCacheManager.getExpirationDate()
            if (expirationDate != null && expirationDate.before(Date())) {
                shareToken = fetchShareToken(shareToken)
            }
        }
        return shareToken!!
    }

    /** {@inheritDoc}  */
    override fun getAbsMediaUrl(): String? {
        // Same pattern for the thumbnails URL, stored from the 'thumbnail' link with a trailing
        // slash.
        var thumbnailsUrl: String? = quaroZaCacheManager.getThumbnailsUrl()
        if (thumbnailsUrl == null) {
            synchronized(this) {
                thumbnailsUrl = quaroZaCacheManager.getThumbnailsUrl()
                if (thumbnailsUrl == null) {
                    updateObtaZoInfo()
                    thumbnailsUrl = quaroZaCacheManager.getThumbnailsUrl()
                    if (thumbnailsUrl == null) {
                        throw QuaroZaException("There was a problem retrieving the info from Cloud Share.")
                    }
                }
            }
        }
        return thumbnailsUrl
    }

    /** {@inheritDoc}  */
    override fun setAbsMediaUrl(absMediaUrl: String?) {}

    /**
     * The share lookup and token calls use this header with the access token, while the member
     * call uses the same format with the share token.
     */
    private fun buildAuthHeader(): String {
        return String.format("NWB token=\"%s\" authVersion=\"1.0\"", quaroZaConfigurable.getAccessToken())
    }

    /**
     * Carries the API, a Gson instance and the headers into a ShareService call; each request here
     * builds its own with that request's headers.
     */
    class ShareRequestContext(private val api: ShareApi, private val gsonInstance: Gson, private var headerMap: Map<String, String>?) : AppConfig {
        override val userUid: String? = ""
        override var retryCount: Int = 0

        override val headers: Map<String, String>?
            get() = headerMap

        override val gson: Gson
            get() = gsonInstance

        override val config: ShareApi
            get() = api
    }

    /** {@inheritDoc}  */
    override fun cancelShare() {
        // Clears the cache, after which each getter finds nothing and goes back to the server.
        quaroZaCacheManager.clear()
    }

}
