/*
 * Builds a DELETE request on the account's torratec member URL. It sets a JSON content type header
 * and adds no body.
 */
package app.request2

import java.util.Hashtable
import service.ServiceContext
import v4.TaskRequest

class RemoveFamilyMembersTask(
    wsgService: ServiceContext,
    inputParams: Hashtable<String, Any>,
) : BaseProvisioningTask(wsgService, inputParams) {

    override fun createRequest(): TaskRequest {
        val url = "${wsgUrl}/wsg/public/nab/v1/" +
            "torratec/$accountName/members"
        requestBuilder.setMethod("DELETE")
        requestBuilder.setUrl(url)
        val headers = Hashtable<String, String>()
        headers["Content-type"] = "application/json"
        requestBuilder.setHeaders(headers)
        return requestBuilder.build()
    }
}
