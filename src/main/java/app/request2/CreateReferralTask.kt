/*
 * Builds a POST request that creates a referral for the account, with the eligibility check turned
 * on through the query string. Its JSON body is filled from four task parameters, and it carries a
 * fixed ClientApiIdentifier along with JSON content and accept headers.
 */
package app.request2

import java.util.Hashtable
import refer.friend.model.ReferFriendReferralBody
import service.ServiceContext
import v4.TaskRequest

class CreateReferralTask(
    service: ServiceContext,
    private val params: Hashtable<String, Any>,
) : BaseProvisioningTask(service, params) {

    override fun createRequest(): TaskRequest {
        logger.d("WsgPostReferralTask", "Building request for Create Referral")
        val resourceUrl = "${wsgUrl}/wsg/public/nab/v1" +
            "/raf" +
            "/$accountName/referral?eligibilityCheck=true"
        requestBuilder.setMethod("POST")
        requestBuilder.setUrl(resourceUrl)

        val valueParams = params
        // refereeName, refereeType, refereeUserId and referralStatus must each be present as a
        // String, or the cast throws before the request is built.
        val body = ReferFriendReferralBody().apply {
            setRefereeName(valueParams["refereeName"] as String)
            setRefereeType(valueParams["refereeType"] as String)
            setRefereeUserId(valueParams["refereeUserId"] as String)
            setReferralStatus(valueParams["referralStatus"] as String)
        }
        requestBuilder.setBody(body)
        // The identifier names the referral MDN validation action.
        requestBuilder.addHeader("ClientApiIdentifier", "sp/action/referFriendMdnValidation")
        requestBuilder.addHeader("Content-type", "application/json")
        requestBuilder.addHeader("Accept", "application/json")
        return requestBuilder.build()
    }
}
