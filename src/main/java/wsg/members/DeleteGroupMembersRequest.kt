/*
 * Sends the group-members request with HTTP DELETE, using the base URL and the optional body.
 */
package wsg.members

import service.ServiceContext
import java.util.Hashtable

class DeleteGroupMembersRequest(
    wsgService: ServiceContext,
    inputParams: Hashtable<String, Any?>
) : GroupMembersRequest(wsgService, inputParams, "DELETE")
