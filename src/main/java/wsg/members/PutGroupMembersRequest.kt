package wsg.members

import service.ServiceContext
import java.util.Hashtable

/**
 * Sends the group-members request with HTTP PUT and the shared URL and body logic.
 */
class PutGroupMembersRequest(service: ServiceContext, params: Hashtable<String, Any?>) :
    GroupMembersRequest(service, params, "PUT")
