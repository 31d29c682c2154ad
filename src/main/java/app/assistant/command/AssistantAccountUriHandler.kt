/*
 * Handles deep-link URIs whose path contains "assistant/account". It reads an action token and an
 * assistant command from the query string, resolves the command, and asks each configured source
 * whether it accepts the result. The outcome is reported against the token, and true is returned
 * only when a source accepts the command.
 */
package app.assistant.command

import android.content.Context
import android.net.Uri
import app.inject.ActionStatusReporter
import app.deeplink3.DeepLinkRouter
import app.producers.IntentFactory
import app.sources.SourceList
import deeplink.DeepLinkHandler
import search2.QueryResolver

class AssistantAccountUriHandler(
    private val firebaseActionNotifier: ActionStatusReporter,
    private val commandPolicyProvider: SourceList,
    private val commandParser: QueryResolver,
    intentFactory: IntentFactory,
    uriHelper: DeepLinkRouter,
    context: Context
) : DeepLinkHandler(intentFactory, context, uriHelper) {

    /**
     * The path test matches a substring, so a path such as "/x/assistant/account/y" is handled as
     * well.
     */
    override fun handleUri(uri: Uri, options: Map<String, Any>): Boolean = if ("assistant/account" in getPathFromUri(uri)) {
        val command = uri.getQueryParameter(ASSISTANT_COMMAND_QUERY)
        // An empty "actionToken=" becomes null here, so it is treated the same as a missing token.
        val firebaseActionToken = uri.getQueryParameter(ACTION_TOKEN_QUERY)
            .takeIf { !it.isNullOrEmpty() }

        when {
            // With no token there is nothing to report against, so the URI is declined without
            // calling the notifier.
            firebaseActionToken == null -> {
                false
            }
            // A token without a command still reports a failure, so the caller learns the action
            // ended.
            command == null -> {
                firebaseActionNotifier.reportFailedAction(firebaseActionToken)
                false
            }
            else -> {
                val dispatchable = commandParser.resolve(command)
                // any stops at the first source that accepts, and an empty source list gives
                // false, which reports a failure.
                val isAccepted = commandPolicyProvider.getSources().any {
                    it.validateSafely(context, dispatchable)
                }

                if (isAccepted) {
                    firebaseActionNotifier.reportCompletedAction(firebaseActionToken)
                    true
                } else {
                    firebaseActionNotifier.reportFailedAction(firebaseActionToken)
                    false
                }
            }
        }
    } else {
        false
    }

    companion object {
        private const val ACTION_TOKEN_QUERY = "actionToken"
        private const val ASSISTANT_COMMAND_QUERY = "assistant_command"
    }
}
