/*
 * Fetches the member list of a share synchronously through the retrofit service held in the
 * request context, with an optional count parameter. A successful response returns its body. A
 * non-success status and an IOException both surface as QuaroZaException.
 */
package app.quaroza

import com.minonia.android.quaroza.exception.QuaroZaException
import com.minonia.android.util.Logger
import config.AppConfig
import app.obtazo.ObtaZoManager.ShareRequestContext
import retrofit2.Call
import app.sharing.CountHolder
import app.sharing.ModelMembers
import java.io.IOException

class MembersClient(private val log: Logger) {

  private val tag = MembersClient::class.java.simpleName

  fun getMembers(shareId: String, countHolder: CountHolder, clientApi: AppConfig): ModelMembers? {
    // clientApi must really be a ShareRequestContext or the cast throws; a null config leaves call
    // null.
    val call: Call<ModelMembers>? = (clientApi as ShareRequestContext).config?.run {
      val headers: Map<String, String> = clientApi.headers!!
      val params = HashMap<String, String>().apply {
        // count is sent only when the holder carries a value.
        if (countHolder.value != null) {
          this["count"] = countHolder.value.toString()
        }
      };
      getShareMembers(shareId, headers, params)
    }
    try {
      // A null call gives a null response, which takes the failure branch and throws with a null
      // code and message.
      return call?.execute().let { response ->
        if (response?.isSuccessful == true) {
          log.d(tag, "getMembers success")
          return response.body()
        } else {
          log.d(tag, "getMembers failed")
          throw QuaroZaException(response?.code(), response?.message(), null)
        }
      }
    } catch (e: IOException) {
      log.d(tag, "getMembers failed")
      throw QuaroZaException(e.message)
    }
  }
}
