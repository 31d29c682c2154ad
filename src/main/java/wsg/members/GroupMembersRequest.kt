/*
 * Builds the provisioning request for a group's members endpoint. The URL comes from buildUrl, the
 * HTTP method is fixed by each subclass, a JSON content-type header is always added, and the body
 * is an optional member list taken from the params. createRequest is final, so subclasses can
 * change only the method and, by overriding buildUrl, the URL.
 */
package wsg.members

import app.member.Member
import app.request2.BaseProvisioningTask
import account4.AccountInfo
import account4.MembersRequest
import service.ServiceContext
import v4.TaskRequest
import java.util.Hashtable

abstract class GroupMembersRequest(
    service: ServiceContext,
    params: Hashtable<String, Any?>,
    private val httpMethod: String?
) : BaseProvisioningTask(service, params) {
    /**
     * Refers to the same Hashtable passed to the constructor, so later changes to that table
     * appear in createRequest and getParams.
     */
    private val requestParams: Hashtable<String, Any?>
    fun groupMembersPath(): String {
        return "/wsg/public/nab/v1/group/" + groupUserId + "/members"
    }

    final override fun createRequest(): TaskRequest {
        val url = buildUrl()
        // This cast is unchecked, and a missing entry gives null, which sends the request without
        // a body.
        val cloudMembers = requestParams["renreLorMembersRequestBody"] as ArrayList<Member>?
        val body: MembersRequest?
        if (cloudMembers != null) {
            body = MembersRequest()
            val members: MutableList<account4.Member> = ArrayList()
            // Each member is copied in list order: the id, status and type fields go directly onto
            // the new member, and the account fields are nested in an AccountInfo under
            // attributes.
            for (p in cloudMembers) {
                val cloudMember = account4.Member()
                cloudMember.userId = p.userId
                cloudMember.status = p.status
                cloudMember.userType = p.userType
                cloudMember.memberType = p.memberType
                val accountInfo = AccountInfo()
                accountInfo.lcid = p.lcid
                accountInfo.planType = p.planType
                accountInfo.quotaUsed = p.quotaUsed
                accountInfo.displayName = p.displayName
                accountInfo.serviceLevel = p.serviceLevel
                accountInfo.displayNameAlias = p.displayNameAlias
                cloudMember.attributes = accountInfo
                members.add(cloudMember)
            }
            body.members = members
        } else {
            body = null
        }
        val requestBuilder = this.requestBuilder
        requestBuilder.setHttpMethod(httpMethod)
        requestBuilder.setUrl(url)
        val headers = Hashtable<String, String?>()
        headers["Content-type"] = "application/json"
        requestBuilder.setHeaders(headers)
        // The body is set only when a member list was present, while the JSON content-type header
        // is sent in every case.
        body?.let { requestBuilder.setBody(it) }
        return requestBuilder.build()
    }

    open fun buildUrl(): String {
        return wsgUrl + groupMembersPath()
    }

    fun getParams(): Hashtable<String, Any?> {
        return requestParams
    }

    init {
        requestParams = params
    }
}
