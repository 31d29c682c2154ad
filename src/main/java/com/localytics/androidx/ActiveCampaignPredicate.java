package com.localytics.androidx;

final class ActiveCampaignPredicate implements Filter
{
    @Override
    public final boolean test(final Object o) {
        // Accepts only campaigns that have a title and are not deleted. Objects that are not
        // InboxCampaign fail the cast.
        final InboxCampaign inboxCampaign = (InboxCampaign)o;
        return inboxCampaign.hasTitle() && !inboxCampaign.isDeleted();
    }
}
