/*
 * Dagger factory that builds a DefaultAssistantCommandPolicyProvider from a CastAssistantAction
 * and a SearchAssistantAction. Each get() call creates a new instance.
 */
package com.minonia.android.features.assistantlink.actions.account.provider.impl;

import app.assistant.CastAssistantAction;
import app.assistant.SearchAssistantAction;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AssistantCommandPolicyProviderFactory implements Factory {

    private final Provider<CastAssistantAction> assistantProvider;
    private final Provider<SearchAssistantAction> policyProviderSource;

    public AssistantCommandPolicyProviderFactory(Provider<CastAssistantAction> assistantProvider,
            Provider<SearchAssistantAction> policyProviderSource) {
        this.assistantProvider = assistantProvider;
        this.policyProviderSource = policyProviderSource;
    }

    @Override
    public final Object get() {
        // The cast action must be passed first and the search action second, matching the
        // constructor's parameter order; policyProviderSource is the provider that supplies the
        // SearchAssistantAction.
        CastAssistantAction assistant = assistantProvider.get();
        SearchAssistantAction policySource = policyProviderSource.get();
        return new DefaultAssistantCommandPolicyProvider(assistant, policySource);
    }
}
