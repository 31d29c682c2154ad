/*
 * Exposes the cast and search assistant actions to callers as validator sources, in that order.
 */
package com.minonia.android.features.assistantlink.actions.account.provider.impl

import app.assistant.CastAssistantAction
import app.assistant.SearchAssistantAction
import app.sources.SourceList
import validation.Validator

class DefaultAssistantCommandPolicyProvider(
    private val assistantCastAllCommandHandler: CastAssistantAction,
    private val assistantSearchPhotosCommandHandler: SearchAssistantAction
) : SourceList {

    /**
     * Built on the first getSources call; every later call returns that same list.
     */
    private val policies by lazy {
        listOf(
            assistantCastAllCommandHandler,
            assistantSearchPhotosCommandHandler
        )
    }

    override fun getSources(): List<Validator<*>> = policies
}
