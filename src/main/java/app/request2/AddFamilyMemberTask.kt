/*
 * Builds a PUT request that enrolls one member into an account's torratec member list. The
 * member's mdn comes from the task parameters, and the request is sent as JSON.
 */
package app.request2

import app.torratec.model.TorraTecMemberUpdateBody
import app.torratec.model.MemberEnrollment
import java.util.Hashtable
import service.ServiceContext
import v4.TaskRequest

class AddFamilyMemberTask(
    service: ServiceContext,
    private val params: Hashtable<String, Any>,
) : BaseProvisioningTask(service, params) {

    override fun createRequest(): TaskRequest {
        val url = "${wsgUrl}/wsg/public/nab/v1/" +
            "torratec/$accountName/members"

        // params must hold a String under "mdn", or the cast throws.
        val valueParams = params
        val body = TorraTecMemberUpdateBody()
        val member = MemberEnrollment()
        member.setMdn(valueParams["mdn"] as String)
        // The member is enrolled before it is added, so the body sends it in its enrolled state.
        member.enroll()
        body.members.add(member)

        requestBuilder.setMethod("PUT")
        requestBuilder.setUrl(url)
        requestBuilder.setBody(body)
        val headers = Hashtable<String, String>()
        headers["Content-type"] = "application/json"
        requestBuilder.setHeaders(headers)
        return requestBuilder.build()
    }
}
