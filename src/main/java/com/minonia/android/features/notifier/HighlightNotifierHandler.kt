/*
 * Routes incoming notification payloads through a set of text parsers, with the handler turned on
 * or off by the "notifier" feature flag. Registration, messaging, URL and dispatcher dependencies
 * are passed up to NotifierHandler unchanged. removeNotifications adds the highlight parser to the
 * set, onNotificationReceived empties it, and handleNotification offers the payload to each parser
 * in turn. A payload that arrives while the set is empty is logged and otherwise ignored.
 */
package com.minonia.android.features.notifier

import com.minonia.android.features.highlights.HighlightNotificationParserPolicy
import com.minonia.android.util.Logger
import apiconfig.FeatureChecker
import javax.inject.Provider
import app.concurrency.DispatcherProvider
import remotenotification.RegistrationResponseModel
import text.TextParser
import app.inject.MessagingDispatcher

class HighlightNotifierHandler(private val featureManagerProvider: Provider<FeatureChecker>,
                               private val log: Logger,
                               notifierRegister: NotifierRegister<RegistrationResponseModel>,
                               firebaseMessagingUtils: MessagingDispatcher,
                               private val highlightNotificationParserPolicy: HighlightNotificationParserPolicy,
                               notifierUrlProvider: Provider<String>,
                               contextPool: DispatcherProvider)
  : NotifierHandler<RegistrationResponseModel>(log, notifierRegister, firebaseMessagingUtils, notifierUrlProvider, contextPool) {

    companion object {
        private val TAG = HighlightNotifierHandler::class.simpleName
    }

    /**
     * Being a set, adding the same parser again keeps one entry. Kotlin's mutableSetOf keeps
     * insertion order, so parsers are tried in the order they were added.
     */
    private val parserPolicies = mutableSetOf<TextParser>()

    override fun onNotificationReceived() {
        log.d("NotifierHandler", "clearParsePolicies")
        // After this, handleNotification parses nothing until a parser is added again.
        parserPolicies.clear()
    }

    override fun isEnabled(): Boolean {
        // The checker is fetched from the provider on every call rather than held in a field.
        return featureManagerProvider.get().isFeatureEnabled("notifier")
    }

    override fun removeNotifications() {
        // Repeated calls add nothing past the first because parserPolicies is a set.
        addParsePolicy(highlightNotificationParserPolicy)
    }

    override fun handleNotification(payload: String) {
        log.d(TAG, "onMessageReceived - payload=$payload")

        // stops at the first policy that parses the payload
        for (policy in parserPolicies) {
            if (policy.parse(payload)) {
                break
            }
        }
    }

    fun addParsePolicy(notificationParserPolicy: TextParser) {
        parserPolicies.add(notificationParserPolicy)
    }
}
