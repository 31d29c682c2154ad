/*
 * Builds a PUT request that updates an account's referral, at the same path as creation but with
 * no eligibility query. The body is filled from the same four parameters as creation, and the
 * request sends a ClientApiIdentifier that names the update action.
 */
package app.request2

import java.util.Hashtable
import refer.friend.model.ReferFriendReferralBody
import service.ServiceContext
import v4.TaskRequest

class UpdateReferralTask(
    service: ServiceContext,
    private val params: Hashtable<String, Any>,
) : BaseProvisioningTask(service, params) {

    override fun createRequest(): TaskRequest {
        logger.d("WsgUpdateReferralTask", "Building request for update referral")
        val resourceUrl = "${wsgUrl}/wsg/public/nab/v1" +
            "/raf" +
            "/$accountName/referral"
        requestBuilder.setMethod("PUT")
        requestBuilder.setUrl(resourceUrl)

        val valueParams = params
        // All four keys must be present as Strings, or the cast throws before the request is
        // built.
        val body = ReferFriendReferralBody().apply {
            setRefereeName(valueParams["refereeName"] as String)
            setRefereeType(valueParams["refereeType"] as String)
            setRefereeUserId(valueParams["refereeUserId"] as String)
            setReferralStatus(valueParams["referralStatus"] as String)
        }
        requestBuilder.setBody(body)
        requestBuilder.addHeader("ClientApiIdentifier", "sp/action/referFriendUpdateReferral")
        requestBuilder.addHeader("Content-type", "application/json")
        requestBuilder.addHeader("Accept", "application/json")
        return requestBuilder.build()
    }
}
