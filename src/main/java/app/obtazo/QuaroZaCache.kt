/*
 * Declares get and set pairs for the share uid, owner uid, token, expiration, repo name, URLs,
 * members and polled date. ObtaZoManager reads these values and fills them.
 */
package app.obtazo

import android.net.Uri
import java.util.Date

/**
 * Persists family share details between calls. After clear(), ObtaZoManager's getters fetch
 * them from the server again.
 */
interface QuaroZaCache {
    fun clear()

    fun getShareUrl(): Uri?

    fun setOwnerUid(ownerUid: String)

    fun setShareUid(shareUid: String)

    fun setThumbnailsUrl(url: String)

    fun getShareUid(): String?

    fun getRepoName(): String?

    fun setRepoName(repoName: String)

    fun getThumbnailsUrl(): String?

    fun getPolledDate(): Date?

    fun getOwnerUid(): String?

    fun getShareToken(): String?

    fun getMemberLcids(): List<String>?

    fun setShareToken(token: String)

    fun setShareUrl(uri: Uri)

    fun getExpirationDate(): Date?

    fun setExpirationDate(expirationDate: Date)

    fun setPolledDate(date: Date)

    /**
     * Takes a set, so repeated member ids collapse before storage, while getMemberLcids hands them
     * back as a list.
     */
    fun setMemberLcids(memberLcids: Set<String>)
}
