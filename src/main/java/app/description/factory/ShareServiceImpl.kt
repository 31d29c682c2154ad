package app.description.factory

import androidx.annotation.WorkerThread
import app.quaroza.MembersClient
import app.quaroza.ShareInfoClient
import app.quaroza.ShareTaskClient
import app.quaroza.ShareTaskHelper
import app.quaroza.api.QuaroZaRequestConfig
import app.share2.ShareableFolderItem
import app.sharing.CountHolder
import app.sharing.ModelMembers
import app.sharing.Share
import app.sharing.ShareAuth
import app.sharing.ShareRequestFilter
import app.sharing.ShareRequestModel
import app.sharing.SharesModel
import callback.AlbumCallback
import com.google.gson.Gson
import com.minonia.android.quaroza.ShareVisibility
import com.minonia.android.quaroza.exception.QuaroZaException
import config.AppConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

/**
 * Auth calls are built and executed here through the config's binding. Share creation, share info
 * and member lookups are passed on to the injected clients.
 */
class ShareServiceImpl(
    private val shareAuthTask: ShareTaskHelper,
    private val shareTask: ShareTaskClient,
    private val sharesInfoTask: ShareInfoClient,
    private val membersTask: MembersClient
): ShareService {


    @WorkerThread
    @Throws(QuaroZaException::class)
    override fun fetchShare(shareId : String, shareConfigurable: AppConfig) : ShareAuth? {
        val headers = shareConfigurable.headers
        // With no binding the call is null, so the null-response check below throws
        // QuaroZaException instead of failing with a null pointer.
        val call: Call<ShareAuth>? = headers?.let { shareConfigurable.config?.authenticate(it, shareId) }
        try {
            val response: Response<ShareAuth>? = call?.execute()
            // A non-2xx status throws without a code or message. renewShare keeps both.
            if (response == null || !response.isSuccessful) {
                throw QuaroZaException()
            }
            // A successful response may still have an empty body, which is why the return type is
            // nullable.
            return response.body()
        } catch (e: IOException) {
            throw QuaroZaException(e.message)
        }
    }

    @WorkerThread
    override fun renewShare(oldShareToken: String, shareConfigurable: AppConfig): ShareAuth? {
        val call: Call<ShareAuth>? = shareConfigurable.headers?.let { shareConfigurable.config?.refreshAuth(it, oldShareToken) }
        try {
            val response: Response<ShareAuth>? = call?.execute()
            if (response == null || !response.isSuccessful) {
                // The code and message are both null when no call could be made because the
                // binding was missing.
                throw QuaroZaException(response?.code(), response?.message(), null)
            }
            return response.body()
        } catch (e: IOException) {
            throw QuaroZaException(e.message)
        }
    }

    fun createRequestBody(rShareItems: MutableList<ShareableFolderItem>, shareVisibility: ShareVisibility, retryCount: Int, gson: Gson) : RequestBody {
        // Visibility is sent as the enum constant's name exactly as declared, for example
        // "public_".
        val json: String = gson.toJson(ShareRequestModel(shareVisibility.name, retryCount, rShareItems))
        return json.toRequestBody("application/json".toMediaTypeOrNull())
    }

    override fun publishShareAsync(fileItems: MutableList<ShareableFolderItem>,callback: AlbumCallback<Share>,  shareConfigurable: AppConfig) {
        // Builds the same body as publishShare, but the result or error arrives through the
        // callback.
        shareTask.createShareAsync(createRequestBody(fileItems, ShareVisibility.public_, shareConfigurable.retryCount, shareConfigurable.gson!!)
            ,callback ,shareConfigurable)
    }
    override fun getSharesInfo(
        filter: ShareRequestFilter,
        shareConfigurable: AppConfig
    ): SharesModel? {
       return sharesInfoTask.getShareInfo( filter, shareConfigurable)
    }

    /**
     * Creates a public share for the items.
     * @param fileItems
     *                      items for share
     * @param shareConfigurable
     * shareConfigurable  provides request headers, binding and retry count
     * @return the share that was created.
     */
    @Throws(QuaroZaException::class)
    override fun publishShare(fileItems: MutableList<ShareableFolderItem>,
                              shareConfigurable: AppConfig): Share? {
        return shareTask.createShare(createRequestBody(fileItems, ShareVisibility.public_, shareConfigurable.retryCount, shareConfigurable.gson!!), shareConfigurable)
    }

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
    override fun getMembers(shareId: String, countHolder: CountHolder, shareConfigurable: AppConfig): ModelMembers? {
        return membersTask.getMembers(shareId, countHolder, shareConfigurable)
    }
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
    override fun sharePrivately(fileItems: MutableList<ShareableFolderItem>,
                                shareConfigurable: AppConfig): Share? {
        // shareConfigurable must be a QuaroZaRequestConfig. Any other AppConfig fails here with
        // a ClassCastException before a request is made.
        return shareTask.createShare(createRequestBody(fileItems, ShareVisibility.private_, (shareConfigurable as QuaroZaRequestConfig).retryCount, shareConfigurable.gson), shareConfigurable)
    }
}
