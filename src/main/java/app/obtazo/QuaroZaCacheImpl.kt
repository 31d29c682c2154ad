/*
 * Stores the cache fields in a SyncPreferenceStore under fixed keys, keeping dates as epoch
 * milliseconds and the share token encrypted with a StringCipher. Strings and longs go through the
 * store's own save and get calls, while member ids use its general SharedPreferences string set.
 * preferenceManager must be assigned before any method runs.
 */
package app.obtazo

import android.net.Uri
import app.security.StringCipher
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import java.util.Date

class QuaroZaCacheImpl(private val encryption: StringCipher) : QuaroZaCache{
    /**
     * Set from outside after construction; any call before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: SyncPreferenceStore

    /**
     * Removes all nine keys, including token, expiration and polled date, so ObtaZoManager fetches
     * every field again.
     */
    override fun clear() {
        this.preferenceManager.removePreference(SHARE_UID)
        this.preferenceManager.removePreference(OWNER_UID)
        this.preferenceManager.removePreference(SHARE_TOKEN)
        this.preferenceManager.removePreference(EXPIRATION_DATE)
        this.preferenceManager.removePreference(FAMILY_SHARE_REPO_NAME)
        this.preferenceManager.removePreference(FAMILY_SHARE_URL)
        this.preferenceManager.removePreference(FAMILY_SHARE_THUMBNAILS_URL)
        this.preferenceManager.removePreference(FAMILY_SHARE_MEMBERS)
        this.preferenceManager.removePreference(OBTAZO_MEMBERS_API_POLLED_DATE)
    }

    override fun getShareUrl(): Uri? {
        val urlString = this.preferenceManager.getStringPreference(FAMILY_SHARE_URL, null)
        return urlString?.let { Uri.parse(it) }
    }

    /**
     * Always wraps the stored long in a Date, so this never returns null; what comes back for a
     * key never saved depends on getLongPreference's default.
     */
    override fun getPolledDate(): Date? {
        val polledDate = this.preferenceManager.getLongPreference(OBTAZO_MEMBERS_API_POLLED_DATE)
        return Date(polledDate)
    }

    /**
     * Copies the stored set before converting, since SharedPreferences does not allow callers to
     * modify the set it returns; list order is not preserved.
     */
    override fun getMemberLcids(): List<String> {
        val memberLcids = this.preferenceManager.getGeneralPreferences().getStringSet(FAMILY_SHARE_MEMBERS, HashSet())
        return HashSet(memberLcids).toList()
    }

    /**
     * Like getPolledDate, this never returns null; ObtaZoManager compares it with the current time
     * to decide on renewal.
     */
    override fun getExpirationDate(): Date? {
        val expirationDate = this.preferenceManager.getLongPreference(EXPIRATION_DATE)
        return Date(expirationDate)
    }

    /**
     * apply updates the in-memory preferences at once and writes them to disk in the background.
     */
    override fun setMemberLcids(memberLcids: Set<String>) {
        this.preferenceManager.getGeneralPreferences().edit()
                .putStringSet(FAMILY_SHARE_MEMBERS, memberLcids)
                .apply()
    }

    override fun setOwnerUid(ownerUid: String) {
        this.preferenceManager.saveString(OWNER_UID, ownerUid)
    }

    override fun setShareUid(shareUid: String) {
        this.preferenceManager.saveString(SHARE_UID, shareUid)
    }

    override fun setThumbnailsUrl(url: String) {
        this.preferenceManager.saveString(FAMILY_SHARE_THUMBNAILS_URL, url)
    }

    override fun getShareUid(): String? {
        return this.preferenceManager.getStringPreference(SHARE_UID, null)
    }

    override fun getRepoName(): String? {
        return this.preferenceManager.getStringPreference(FAMILY_SHARE_REPO_NAME, null)
    }

    override fun setRepoName(repoName: String) {
        this.preferenceManager.saveString(FAMILY_SHARE_REPO_NAME, repoName)
    }

    override fun getThumbnailsUrl(): String? {
        return this.preferenceManager.getStringPreference(FAMILY_SHARE_THUMBNAILS_URL, null)
    }

    override fun getOwnerUid(): String? {
        return this.preferenceManager.getStringPreference(OWNER_UID, null)
    }

    /**
     * The stored value is ciphertext and is decrypted on every read, with decrypt also called when
     * no token was saved.
     */
    override fun getShareToken(): String? {
        return this.encryption.decrypt(this.preferenceManager.getStringPreference(SHARE_TOKEN, null))
    }

    /**
     * Encrypts before saving, so the plain token never reaches the preference store.
     */
    override fun setShareToken(token: String) {
        this.preferenceManager.saveString(SHARE_TOKEN, this.encryption.encrypt(token))
    }

    override fun setShareUrl(uri: Uri) {
        this.preferenceManager.saveString(FAMILY_SHARE_URL, uri.toString())
    }

    /**
     * Saved as epoch milliseconds, matching the Date rebuilt in getExpirationDate.
     */
    override fun setExpirationDate(expirationDate: Date) {
        this.preferenceManager.saveLong(EXPIRATION_DATE, expirationDate.time)
    }

    override fun setPolledDate(date: Date) {
        this.preferenceManager.saveLong(OBTAZO_MEMBERS_API_POLLED_DATE, date.time)
    }

    companion object {

        private val OWNER_UID = "OWNER_UID"
        private val EXPIRATION_DATE = "EXPIRATION_DATE"
        private val SHARE_TOKEN = "SHARE_TOKEN"
        private val SHARE_UID = "SHARE_UID"
        private val FAMILY_SHARE_URL = "FAMILY_SHARE_URL"
        private val FAMILY_SHARE_REPO_NAME = "FAMILY_SHARE_REPO_NAME"
        private val FAMILY_SHARE_THUMBNAILS_URL = "FAMILY_SHARE_THUMBNAILS_URL"
        private val FAMILY_SHARE_MEMBERS = "FAMILY_SHARE_MEMBERS"
        /**
         * The stored key is FAMILY_SHARE_MEMBERS_API_POLLED_DATE, not the constant's name;
         * changing it would orphan polled dates already saved.
         */
        private val OBTAZO_MEMBERS_API_POLLED_DATE = "FAMILY_SHARE_MEMBERS_API_POLLED_DATE"
    }
}
