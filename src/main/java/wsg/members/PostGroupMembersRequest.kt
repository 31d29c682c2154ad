package wsg.members

import service.ServiceContext
import java.util.Hashtable

/**
 * Sends the group-members request with HTTP POST and the shared URL and body logic.
 */
class PostGroupMembersRequest(service: ServiceContext, params: Hashtable<String, Any?>) :
    GroupMembersRequest(service, params, "POST")
