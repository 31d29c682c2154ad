/*
 * Runs the two refer-a-friend sync actions through the event runner and stores each typed response
 * on the event's result properties. handleEventInternal picks a branch by action string, executes
 * the event with that branch's code, and passes the response and its status to storeResultOrThrow.
 * A null runner result, missing result properties or a nonzero errorCode becomes a
 * SyncPlatformServiceException, which carries the resultCode from the result properties when one
 * is present.
 */
package com.torsavio.android.handler

import bundle.EventContext
import event.Event2 as Event
import app.torsavio.Status2 as Status
import com.torsavio.android.exceptions.SyncPlatformServiceException
import refer.friend.model.ReferFriendReferralResponse

class ReferFriendHandler: BaseSyncHandler(null)
{
    /**
     * Reads resultCode from the result properties and falls back to 11 when the event, result,
     * properties or key is absent.
     */
    fun getResultCode(event: Event?): Int {
        return (event?.result?.properties?.get("resultCode") as Int?) ?: 11
    }

    fun storeResultOrThrow(event: Event?, content: Any?, status: Status, name: String) {
        if (event?.result?.properties != null && 0 == event.result.errorCode) {
            event.result.properties.apply {
                put(name, content)
            }
        } else {
            // Only a non-null resultCode is forwarded; otherwise the exception carries just the
            // status code and message.
            val resultCode = event?.result?.properties?.get("resultCode") as Int?
            throw if (resultCode != null) {
                SyncPlatformServiceException(status.code, status.message, resultCode)
            } else {
                SyncPlatformServiceException(status.code, status.message)
            }
        }
    }

    override fun handleEventInternal(event: Event?, context: EventContext?) {
        when (event?.action) {
            "sp/action/referFriendMdnValidation" -> {
                val referFriendMdnValidaionResponse: ReferFriendReferralResponse =
                    (eventRunner.execute(event, 31)
                        ?: throw SyncPlatformServiceException(getResultCode(event))) as ReferFriendReferralResponse
                storeResultOrThrow(
                    event,
                    referFriendMdnValidaionResponse,
                    referFriendMdnValidaionResponse.status,
                    "refer_a_friend_mdn_validation"
                )
            }
            "sp/action/referFriendUpdateReferral" -> {
                val referFriendUpdateReferralResponse: ReferFriendReferralResponse =
                    (eventRunner.execute(event, 32)
                        ?: throw SyncPlatformServiceException(getResultCode(event))) as ReferFriendReferralResponse
                storeResultOrThrow(
                    event,
                    referFriendUpdateReferralResponse,
                    referFriendUpdateReferralResponse.status,
                    "refer_a_friend_update_referral"
                )
            }
            else -> {}
        }
    }
}
