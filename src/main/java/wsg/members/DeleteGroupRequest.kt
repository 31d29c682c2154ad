/*
 * Also issues DELETE on the group-members path, with no behaviour of its own.
 */
package wsg.members

import service.ServiceContext
import java.util.Hashtable

class DeleteGroupRequest(service: ServiceContext, params: Hashtable<String, Any?>) :
    GroupMembersRequest(service, params, "DELETE")
