/*
 * Handles member-management events for RenreLor groups. handleEventInternal matches on the event
 * action and runs it through eventRunner with a fixed numeric argument. A null response throws
 * SyncPlatformServiceException carrying getResultCode. Otherwise the typed response, with members
 * converted first, goes to putResultProperty. That method stores it under an action-specific key,
 * or throws when the event result is not a success.
 */
package app.renrelor.handler

import app.member.Member as AccountMember
import com.torsavio.android.exceptions.SyncPlatformServiceException
import com.torsavio.android.handler.CancellableSyncHandler
import app.torsavio.Status2
import event.Event2 as Event
import account4.Member
import account4.MembersResponse
import account4.StatusResponse
import bundle.EventContext

class RenreLorEventHandler : CancellableSyncHandler(null) {
    @Throws(SyncPlatformServiceException::class)
    override fun handleEventInternal(event: Event?, context: EventContext?) {
        // A null event, or an action that matches none of these branches, does nothing.
        when (event?.action) {
            "sp/action/createMembers" -> {
                // The response is cast to the type expected for this action. The cast throws if
                // eventRunner returns a different type.
                val response = eventRunner.execute(event, 25) ?:
                throw SyncPlatformServiceException(getResultCode(event))

                val members: MembersResponse = response as MembersResponse
                putResultProperty(event,
                    memberConversionHelper(members.members), members.status,
                    "group_cloud_create_members_info")
            }
            "sp/action/getAllMembers" -> {
                val response = eventRunner.execute(event, 26)
                        ?: throw SyncPlatformServiceException(getResultCode(event))

                val members: MembersResponse = response as MembersResponse
                putResultProperty(event,
                    memberConversionHelper(members.members), members.status,
                    "group_cloud_get_members_info")
            }
            "sp/action/deleteMembers" -> {
                // Delete actions return a StatusResponse, and that whole object is stored as the
                // result value.
                val response = eventRunner.execute(event, 28)
                        ?: throw SyncPlatformServiceException(getResultCode(event))
                val status: StatusResponse = response as StatusResponse
                putResultProperty(event, status, status.status,
                    "group_cloud_delete_members_info")
            }
            "sp/action/updateMembers" -> {
                val response = eventRunner.execute(event, 27)
                        ?: throw SyncPlatformServiceException(getResultCode(event))
                val members: MembersResponse = response as MembersResponse
                putResultProperty(event,
                    memberConversionHelper(members.members), members.status,
                    "group_cloud_update_members_info")
            }
            "sp/action/deleteRenreLor" -> {
                val response = eventRunner.execute(event, 29)
                        ?: throw SyncPlatformServiceException(getResultCode(event))
                val status: StatusResponse = response as StatusResponse
                putResultProperty(event, status, status.status,
                    "group_cloud_delete_plan_info")
            }
        }

    }

    /**
     * Maps each response member to an account Member, keeping the list order. When a member's
     * attributes are null, all six attribute strings stay empty.
     */
    fun memberConversionHelper(memberResponseList: List<Member>): List<AccountMember> {
        val memberList: MutableList<AccountMember> = ArrayList()
        for (member in memberResponseList) {
            var displayName: String = ""
            var displayNameAlias: String = ""
            var quotaUsed: String = ""
            var serviceLevel: String = ""
            var planType: String = ""
            var lcid: String = ""
            member.attributes?.let {
                lcid = it.lcid
                planType = it.planType
                quotaUsed = it.quotaUsed
                displayName = it.displayName
                serviceLevel = it.serviceLevel
                displayNameAlias = it.displayNameAlias
            }
            memberList.add(AccountMember(memberType = member.memberType, userType = member.userType, userId = member.userId, status = member.status,
                displayName = displayName, displayNameAlias = displayNameAlias, quotaUsed = quotaUsed, serviceLevel = serviceLevel, planType = planType, lcid = lcid))
        }
        return memberList
    }

    /**
     * Returns the integer stored under "resultCode" in the event result's properties. If there is
     * no event, or the result or its properties are null, it returns 11.
     */
    fun getResultCode(event: Event?): Int {
        return if (event != null) {
            val result = event.result
            val resultMap = result?.properties
            if (resultMap != null) resultMap["resultCode"] as Int else 11
        } else {
            11
        }
    }

    /**
     * Stores value under key only when the event, its result and its properties are present and
     * the result code is 0. In every other case it throws with the response status code and
     * message.
     */
    @Throws(SyncPlatformServiceException::class)
    fun putResultProperty(event: Event?, value: Any, status: Status2, key: String) {
        val result = event?.result
        val properties = result?.properties
        if (event != null && result != null && properties != null && result.resultCode == 0) {
            properties[key] = value
        } else {
            throw SyncPlatformServiceException(status.code, status.message)
        }
    }

}
