/*
 * Builds a bodyless GET request for the account's torratec member list, using the same URL as the
 * add and remove tasks.
 */
package app.request2

import java.util.Hashtable
import service.ServiceContext
import v4.TaskRequest

class GetFamilyMembersTask(
    wsgService: ServiceContext,
    inputParams: Hashtable<String, Any>,
) : BaseProvisioningTask(wsgService, inputParams) {

    override fun createRequest(): TaskRequest {
        val url = "${wsgUrl}/wsg/public/nab/v1/" +
            "torratec/$accountName/members"
        requestBuilder.setMethod("GET")
        requestBuilder.setUrl(url)
        return requestBuilder.build()
    }
}
