/*
 * Handles family-plan sync actions: updating a member, listing members and deleting the plan. Each
 * branch executes the event through eventRunner with its own code, casts the response, and hands a
 * value plus the response status to putResultProperty, which writes it under a fixed key on the
 * event result. A null execution result throws SyncPlatformServiceException with code 11. Missing
 * result properties or a nonzero errorCode throw with the response status instead.
 */
package com.torsavio.android.handler

import bundle.EventContext
import event.Event2 as Event
import app.torratec.TorraTecMember
import app.torratec.model.DeletePlanResponse
import app.torratec.model.TorraTecMemberResponse
import app.torratec.model.TorraTecMembersResponse
import app.torratec.model.UpdateMemberResponse
import app.torsavio.Status2 as Status
import com.torsavio.android.exceptions.SyncPlatformServiceException
import com.torsavio.android.wsgModel.TorraTecUserType
import java.util.Locale

class TorraTecHandler : BaseSyncHandler(null) {

    /**
     * Writes only when the result properties exist and errorCode is 0. Unlike the refer-a-friend
     * handler, no resultCode is attached to the thrown exception.
     */
    @Throws(SyncPlatformServiceException::class)
    fun putResultProperty(event: Event?, content: Any?, status: Status, property: String) {
        if (event?.result?.properties != null && 0 == event.result.errorCode) {
            event.result.properties.apply {
                put(property, content)
            }
        } else {
            throw SyncPlatformServiceException(status.code, status.message)
        }
    }

    @Throws(SyncPlatformServiceException::class)
    override fun handleEventInternal(event: Event?, context: EventContext?) {
        when (event?.action) {
            "sp/action/updateMember" -> {
                val updateMemberResponse =
                    (eventRunner.execute(event, 23) ?: throw SyncPlatformServiceException(
                        11
                    )) as UpdateMemberResponse
                // The stored value is the event's own mdn property, not the response, so callers
                // get back the number they updated.
                putResultProperty(
                    event,
                    event?.properties?.get("mdn"),
                    updateMemberResponse.status,
                    "family_cloud_update_member_info"
                )
            }
            "sp/action/getMembers" -> {
                val membersResponse: TorraTecMembersResponse =
                    (eventRunner.execute(event, 22) ?: throw SyncPlatformServiceException(11))
                        as TorraTecMembersResponse
                val members: List<TorraTecMemberResponse> =
                    membersResponse.torraTecMemberResponses
                val dList: MutableList<TorraTecMember> = ArrayList()
                // Flattens each member response into a TorraTecMember. The type is uppercased with
                // the default locale before valueOf, so a type string with no matching
                // TorraTecUserType constant throws IllegalArgumentException. An empty member list
                // stores an empty list.
                for (member in members) {
                    dList.add(
                        TorraTecMember(
                            member.mdn,
                            member.attributes.quotaUsed,
                            member.attributes.displayName,
                            member.attributes.serviceLevel,
                            TorraTecUserType.valueOf(member.type.uppercase(Locale.getDefault())),
                            member.status
                        )
                    )
                }
                putResultProperty(event, dList, membersResponse.status, "family_cloud_get_member_info")
            }
            "sp/action/deleteTorraTec" -> {
                val deletePlanResponse =
                    (eventRunner.execute(event, 24) ?: throw SyncPlatformServiceException(
                        11
                    )) as DeletePlanResponse
                // The status object serves both as the stored value and as the source of the error
                // code and message.
                putResultProperty(
                    event,
                    deletePlanResponse.status,
                    deletePlanResponse.status,
                    "family_cloud_delete_plan_info"
                )
            }
            else -> {}
        }
    }
}
