/*
 * Turns a ShareRequestFilter into query parameters for a share listing and executes the request
 * synchronously via the service in the request context. Only the filter fields that are set become
 * parameters. A successful response returns its body, and every other outcome throws
 * QuaroZaException.
 */
package app.quaroza

import com.minonia.android.quaroza.exception.QuaroZaException
import com.minonia.android.quaroza.retrofit.model.ShareFilter
import com.minonia.android.util.Logger
import config.AppConfig
import app.obtazo.ObtaZoManager.ShareRequestContext
import retrofit2.Call
import app.sharing.ShareRequestFilter
import app.sharing.SharesModel
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

class ShareInfoClient(private val log: Logger) {

  private val tag = ShareInfoClient::class.java.simpleName

  fun getShareInfo(shareFilter: ShareRequestFilter, clientApi: AppConfig): SharesModel? {
    val call: Call<SharesModel>? =
        (clientApi as ShareRequestContext).config?.run {
          val headers = clientApi.headers!!
          val params = HashMap<String, String>()
          // The label is sent as the cursor parameter.
          shareFilter.label?.let { params["cursor"] = it }
          // The filter parameter is left out when the filter is NONE.
          if (ShareFilter.NONE != shareFilter.filter) {
            params["filter"] = shareFilter.filter.value
          }
          // Uses US locale, milliseconds and a numeric zone offset, so a time of 09:05:03.007 in
          // UTC+1 ends in "09:05:03.007+0100".
          val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.US)
          shareFilter.startDate
              ?.let { startDate -> df.format(startDate) }
              ?.let { params["since"] = it }
          shareFilter.endDate
              ?.let { endDate -> df.format(endDate) }
              ?.let { params["until"] = it }
          shareFilter.limit?.let { params["count"] = it.toString() }
          getShares(headers, params)
        }
    try {
      // With no config the call is null, so the response is null and the request throws with a
      // null code.
      return call?.execute().let { response ->
        if (response?.isSuccessful == true) {
          log.d(tag, "getShareInfo success")
          response.body()
        } else {
          log.d(tag, "getShareInfo failed")
          throw QuaroZaException(response?.code(), response?.message(), null)
        }
      }
    } catch (e: IOException) {
      log.d(tag, "getShareInfo failed")
      throw QuaroZaException(e.message)
    }
  }
}
