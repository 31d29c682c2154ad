/*
 * Defines the integer codes passed to Id3Callback.onError and maps AppAuth exceptions onto them.
 */
package app.id3auth

import net.openid.appauth.AuthorizationException

object Id3ErrorCodes {
    const val GENERIC_ERROR = 103
    const val USER_ALREADY_REGISTERED = 102
    const val AUTHORIZATION_ACCESS_DENIED = 104
    const val AUTHORIZATION_GENERAL_ERROR = 105
    const val AUTHORIZATION_INVALID_TOKEN = 106
    const val AUTHORIZATION_CANCELLED = 107
    const val AUTHORIZATION_INTERACTION_REQUIRED = 108
    const val AUTHORIZATION_COMMAND_CANCELLED = 109

    internal val errorMapper = ErrorMapper()

    internal class ErrorMapper {

        fun mapToErrorCode(error: AuthorizationException): Int {
            // Prefers errorDescription and falls back to error when the description is null or
            // empty; the !! below throws if both are null.
            val errorDesc = if(error.errorDescription.isNullOrEmpty().not()) error.errorDescription else error.error
            // Order matters: the user_already_registered text check runs before any exception
            // comparison. AppAuth exceptions compare equal by type and code, so a predefined
            // constant matches any exception of that kind. Example: USER_CANCELED_AUTH_FLOW with
            // no matching text gives 107.
            return when {
                errorDesc!!.contains("user_already_registered") -> USER_ALREADY_REGISTERED
                error == AuthorizationException.GeneralErrors.INVALID_DISCOVERY_DOCUMENT -> AUTHORIZATION_GENERAL_ERROR
                error == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW -> AUTHORIZATION_CANCELLED
                error == AuthorizationException.TokenRequestErrors.INVALID_GRANT -> AUTHORIZATION_INVALID_TOKEN
                errorDesc.contains("interaction_required") -> AUTHORIZATION_INTERACTION_REQUIRED
                error == AuthorizationException.TokenRequestErrors.UNAUTHORIZED_CLIENT -> AUTHORIZATION_ACCESS_DENIED
                else -> GENERIC_ERROR
            }
        }
    }
}
