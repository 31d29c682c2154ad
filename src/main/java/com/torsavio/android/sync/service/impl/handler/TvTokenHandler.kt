/*
 * Fetches tokens through the event runner. It then either stores the response on the event or
 * writes an error code into the result. Token errors lead to an SSO retry or are reported as a
 * code. The retry counter is instance state, so the single delayed retry for 10018 is shared by
 * every event this handler processes until the counter is reset.
 */
package com.torsavio.android.sync.service.impl.handler

import android.content.Context
import app.account3.AccountTokensGetResponse
import bundle.EventContext
import com.torsavio.android.exceptions.SyncPlatformServiceException
import com.torsavio.android.sync.utils.SsoTokenManager
import event.Event2 as Event
import container.ServiceLocator

class TvTokenHandler : TokenHandler() {

    private var retry = 0
    private val LOG_TAG = "TvTokenHandler"

    /**
     * Stores the tokens to result and determines if any error code is received
     */
    private fun setEventPropsWithTokens(event: Event, tokenResult: AccountTokensGetResponse) {
        log.d(LOG_TAG, "getTVTokens: setEventPropsWithTokens");
        // A blocked account writes its status code into the result instead of storing the token
        // response.
        if (isDVAccountBlocked(tokenResult)) {
            sendErrorResponse(event, tokenResult.status.code);
        } else {
            event.properties.put("tokenResultObj", tokenResult);
        }
    }

    @Throws(SyncPlatformServiceException::class)
    override fun doActionBasedOnError(errorCode: Int, event: Event) {
        log.d(LOG_TAG, "TokenError: %d", errorCode);
        updateSsoTokenFailure(event, errorCode)
        when (errorCode) {
            10019 -> retrySSO(true, event);
            // Code 10018 allows one retry: the first time, it sleeps 60 seconds on the calling
            // thread and then retries SSO. A second 10018 before a reset reports the code and sets
            // retry back to 0.
            10018 -> {
                // Wait before retrying SSO
                if (1 > retry) {
                    retry++
                    try {
                        Thread.sleep(60000);
                    } catch (e: InterruptedException) {
                        log.e(LOG_TAG, "InterruptedException: %s", e.message);
                        // Restores the interrupt flag, resets the counter and reports the code
                        // without retrying.
                        Thread.currentThread().interrupt()
                        retry = 0
                        sendErrorResponse(event, errorCode)
                        return
                    }
                    retrySSO(false, event);
                } else {
                    retry = 0
                    sendErrorResponse(event, errorCode)
                }
            }
            else -> sendErrorResponse(event, errorCode)
        }
    }

    fun sendErrorResponse(event: Event, errorCode: Int) {
        log.d(LOG_TAG, " getTVTokens: sendErrorResponse");
        var props = event.result.properties
        props["dvAccountStatusCode"] = errorCode;
    }

    override fun getTokens(event: Event) {
        log.d(LOG_TAG, "getTokens");
        val accountTokensGetResponse = eventRunner.execute(event, 30)
        // The cast throws if the runner returns anything other than an AccountTokensGetResponse.
        setEventPropsWithTokens(event,  accountTokensGetResponse as AccountTokensGetResponse)
        event.sendResponse(event.result.data)
    }

    @Throws(SyncPlatformServiceException::class)
    override fun handleEventInternal(event: Event, relevantServices: EventContext?) {
        // The context and SSO manager are resolved again on every event before the connection type
        // picks the action.
        androidContext = (bundleContext as ServiceLocator).getService(Context::class.java.name) as Context
        ssoTokenManager = SsoTokenManager.getInstance(androidContext, log, encryption)
        doActionBasedOnConnectionType(event, connectionType)
    }
}
