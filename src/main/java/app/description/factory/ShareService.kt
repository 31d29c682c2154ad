package app.description.factory

import androidx.annotation.WorkerThread
import app.sharing.CountHolder
import app.sharing.ModelMembers
import app.sharing.Share
import app.sharing.ShareAuth
import app.sharing.ShareRequestFilter
import app.sharing.SharesModel
import app.share2.ShareableFolderItem
import callback.AlbumCallback
import com.minonia.android.quaroza.exception.QuaroZaException
import config.AppConfig

interface ShareService {

    /**
     * Gets access token to perform shared requests.
     * @param shareId
     * share identifier
     * @param shareConfigurable
     * shareConfigurable  provides request headers, binding and retry count
     * @throws QuaroZaException
     */
    @WorkerThread
    @Throws(QuaroZaException::class)
    fun fetchShare(shareId: String, shareConfigurable: AppConfig): ShareAuth?

    /**
     * Gets information about existing shares that match the applied filter.
     * @param filter
     * filter to apply
     * @param shareConfigurable
     * shareConfigurable  provides request headers, binding and retry count
     * @return information about shares that match the applied filter.
     * @throws QuaroZaException
     */
    @WorkerThread
    fun getSharesInfo(filter: ShareRequestFilter, shareConfigurable: AppConfig): SharesModel?

    /**
     * Renew of access token to perform shared requests.
     * @param oldShareToken
     * old share auth token
     * @param shareConfigurable
     * shareConfigurable  provides request headers, binding and retry count
     * @throws QuaroZaException
     */
    @WorkerThread
    fun renewShare(oldShareToken: String, shareConfigurable: AppConfig): ShareAuth?
    /**
     * Creates a public share for the items.
     * @param fileItems
     *                      items for share
     * @param callback
     *                      callback to deliver async result
     * @param shareConfigurable
     * shareConfigurable  provides request headers, binding and retry count
     */
    fun publishShareAsync(fileItems : MutableList<ShareableFolderItem>,


                           callback : AlbumCallback<Share>, shareConfigurable: AppConfig)

    /**
     * Creates a public share for the items.
     * @param fileItems
     *                      items for share
     * @param shareConfigurable
     * shareConfigurable  provides request headers, binding and retry count
     * @return the share that was created.
     */
    @Throws(QuaroZaException::class)
    fun publishShare(fileItems : MutableList<ShareableFolderItem>,
                     shareConfigurable: AppConfig) : Share?

    /**
     * Gets all the members of a share.
     *
     * @param shareId
     * existing shareId
     * @param countHolder
     * filter
     * @param shareConfigurable
     * shareConfigurable  provides request headers, binding and retry count
     * @return all members.
     * @throws QuaroZaException
     */
   @WorkerThread
    fun getMembers(shareId: String, countHolder: CountHolder, shareConfigurable: AppConfig): ModelMembers?

    /**
     * Creates a private share.
     *
     * @param fileItems
     *                      items for share
     * @param shareConfigurable
     * shareConfigurable  provides request headers, binding and retry count
     * @return the share that was created.
     */
    @Throws(QuaroZaException::class)
    fun  sharePrivately(fileItems : MutableList<ShareableFolderItem>,
                        shareConfigurable: AppConfig): Share?
}
