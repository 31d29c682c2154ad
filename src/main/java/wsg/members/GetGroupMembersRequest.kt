/*
 * Reads group members with GET and can append a query that excludes the owner's default display
 * name.
 */
package wsg.members

import service.ServiceContext
import java.util.Hashtable

class GetGroupMembersRequest(wsgService: ServiceContext, inputParams: Hashtable<String, Any?>) :
    GroupMembersRequest(wsgService, inputParams, "GET") {
    override fun buildUrl(): String {
        val url = groupMembersPath()
        // The params must hold a non-null Boolean under this key, because a missing entry makes
        // the cast throw.
        val excludeDefaultName = getParams()["excludeDefaultDisplayNameForOwner"] as Boolean
        if (excludeDefaultName) {
            return wsgUrl +  url + "?exclude=defaultName"
        }
        return wsgUrl + url
    }
}
