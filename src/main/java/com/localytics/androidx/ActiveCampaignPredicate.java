/*
 * Keeps only inbox campaigns that have a title and are not deleted; any input that is not an
 * InboxCampaign fails the cast with ClassCastException.
 */
package com.localytics.androidx;

import java.util.function.Predicate;

final class ActiveCampaignPredicate implements Predicate<Object>
{
    @Override
    public final boolean test(final Object o) {
        final InboxCampaign inboxCampaign = (InboxCampaign)o;
        return inboxCampaign.hasTitle() && !inboxCampaign.isDeleted();
    }
}
