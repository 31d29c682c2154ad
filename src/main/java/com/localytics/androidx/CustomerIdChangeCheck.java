/*
 * Reports as a Boolean whether the customer id produced by a future differs from the captured id,
 * and treats any failure to get or compare that value as a change.
 */
package com.localytics.androidx;

import java.util.concurrent.Future;

final class CustomerIdChangeCheck implements ValueSupplier
{
    final LocalyticsManager manager;
    final Future future;
    final String customerId;

    @Override
    public Object get()
    {
        Boolean changed;
        try
        {
            changed = !((String) future.get()).equals(customerId);
        }
        catch(Exception e)
        {
            CampaignData.getLogger(manager).log(Logger.LogLevel.ERROR, "Failed to retrieve customer id value from future.", e);
            // Any exception, including a null result from the future, makes the check report a
            // change.
            changed = Boolean.TRUE;
        }
        return changed;
    }

    CustomerIdChangeCheck(final LocalyticsManager manager, final Future future, final String customerId)
    {
        this.manager = manager;
        this.future = future;
        this.customerId = customerId;
    }
}
