/*
 * Creates a share either synchronously or asynchronously; both paths use the call built by
 * getCreateCall. buildError turns failed HTTP responses into QuaroZaException by parsing the error
 * body with the configured Gson. The synchronous path throws that exception, while the
 * asynchronous path passes it to the callback's onError.
 */
package app.quaroza

import app.error.ApiErrorResponse
import callback.AlbumCallback
import com.google.gson.Gson
import com.minonia.android.quaroza.exception.QuaroZaException
import com.minonia.android.util.Logger
import config.AppConfig
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.sharing.Share
import java.io.IOException

class ShareTaskClient(private val log: Logger) {

  @Throws(QuaroZaException::class)
  fun createShare(data: RequestBody?, shareConfigurable: AppConfig): Share? {
    val call: Call<Share>? = getCreateCall(data, shareConfigurable)
    return try {
      val response: Response<Share>? = call?.execute()
      // A null call or null response makes this false, so buildError runs and yields "Unknown
      // error".
      if (response?.isSuccessful == true) response.body()
      else throw buildError(response, shareConfigurable.gson!!)
    } catch (e: IOException) {
      throw QuaroZaException(e.message)
    }
  }

  fun createShareAsync(
      data: RequestBody?,
      callback: AlbumCallback<Share>,
      shareConfigurable: AppConfig
  ) {
    val call: Call<Share>? = getCreateCall(data, shareConfigurable)
    // If no call could be built, nothing is enqueued and the callback is never invoked.
    call?.enqueue(
        object : Callback<Share> {
          override fun onFailure(call: Call<Share>, t: Throwable) {
            log.e("ShareTask", "create share failed")
            callback.onError(t)
          }

          // A successful status with an empty body is also treated as a failure.
          override fun onResponse(call: Call<Share>, response: Response<Share>) {
            val share: Share? = response.body()
            if (response.isSuccessful && share != null) {
              log.d("ShareTask", "create share success")
              callback.onSuccess(share)
            } else {
              log.d("ShareTask", "create share failed")
              callback.onError(buildError(response, shareConfigurable.gson!!))
            }
          }
        })
  }

  /**
   * Reads the error body once as a string and parses it into ApiErrorResponse. Only a parse with a
   * non-null errors list yields an exception carrying the status code, message and details. Read
   * or parse failures are caught and returned, not thrown.
   */
  fun buildError(response: Response<Share>?, gson: Gson): Exception {
    return try {
      val error: ApiErrorResponse? =
          response
              ?.errorBody()
              ?.string()
              ?.let { responseBodyStr: String ->
                gson.fromJson(responseBodyStr, ApiErrorResponse::class.java)
              }
      if (response != null && error?.errors != null) {
        QuaroZaException(response.code(), response.message(), error)
      } else {
        QuaroZaException("Unknown error")
      }
    } catch (e: Exception) {
      QuaroZaException(e.message)
    }
  }

  fun getCreateCall(data: RequestBody?, shareConfigurable: AppConfig): Call<Share>? {
    // headers, data and userUid must be non-null or NullPointerException is thrown; headers are
    // checked even when config is null.
    val headers: Map<String, String> = shareConfigurable.headers!!
    return shareConfigurable.config?.run {
      createShare(headers, data!!, shareConfigurable.userUid!!)
    }
  }
}
