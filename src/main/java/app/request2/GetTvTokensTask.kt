/*
 * Builds a GET token request from the URL and headers that the GetTokensRequest parent supplies.
 * After building it, the task copies client identification headers from the task parameters into
 * the built request.
 */
package app.request2

import java.util.Hashtable
import service.ServiceContext
import v4.TaskRequest

class GetTvTokensTask(
    wsgService: ServiceContext,
    inputParameters: Hashtable<String, Any>,
) : GetTokensRequest(wsgService, inputParameters) {

    override fun createRequest(): TaskRequest {
        val headers = buildHeaders()
        requestBuilder.setMethod("GET")
        requestBuilder.setUrl(buildTokenUrl())
        requestBuilder.setHeaders(headers)
        val taskRequest = requestBuilder.build()

        // The header map is changed after build(), so these entries go into the returned request
        // itself.
        val headersMap = taskRequest.requestHeaders
        // The values are copied from parameters under the same key names, cast as nullable
        // strings.
        headersMap["X-SNCR-Client-Platform"] = getParameter("X-SNCR-Client-Platform") as String?
        headersMap["X-SNCR-Client-Version"] = getParameter("X-SNCR-Client-Version") as String?
        headersMap["X-SNCR-Client-Model-Mapping"] = getParameter("X-SNCR-Client-Model-Mapping") as String?
        headersMap["User-Agent"] = getParameter("User-Agent") as String?
        headersMap["X-SNCR-APP-ID"] = getParameter("X-SNCR-APP-ID") as String?
        headersMap["ClientApiIdentifier"] = "sp/action/getTvTokens"

        return taskRequest
    }
}
