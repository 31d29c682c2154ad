/*
 * Retrofit declaration of one POST that uploads a batch of events.
 */
package app.stories.factories

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface SipApi {

  @POST
  fun postEvent(
    @Url baseUrl: String,
    @HeaderMap headerMap: Map<String, String>,
    @Query("APP_KEY") appKey: String?,
    @Query("APP_VERSION") appVersion: String,
    @Query("APP_MODULE") appModule: String,
    @Query("EVENT_TYPE") eventType: String,
    @Query("EVENT_ID") eventId: String,
    @Query("EVENT_DATE") eventDate: Long,
    @Query("DEVICE_OS") deviceOs: String?,
    @Body event: SipEvent
  ): Call<EventsResponse>
}
