/*
 * Deletes push-to-inbox campaigns whose campaign_id is listed in a JSON array, using the
 * scheduler's database and logger. It logs a warning when no row matched.
 */
package com.localytics.androidx;

import org.json.JSONArray;

final class PushToInboxDeleteTask implements Runnable
{
    final JSONArray array;
    final AlarmScheduler scheduler;
    
    @Override
    public final void run() {
        // Every array element is turned into a string with toString, so numeric ids become bind
        // arguments for the text comparison.
        final String[] campaignIds = RegionValueOps.toStringArray(this.array, this.scheduler.logger, new RegionValueOps.ValueExtractor<Object>() {
            @Override
            public final String extract(final Object o) {
                return o.toString();
            }
        });
        // The IN clause gets one placeholder for each id, matching the argument array passed to
        // delete.
        final String selection = RegionValueOps.buildInClause("campaign_id", campaignIds.length, false);
        // delete returns the number of rows removed, and zero means none of the ids were stored.
        if (this.scheduler.database.delete("push_to_inbox_campaigns", selection, campaignIds) <= 0) {
            this.scheduler.logger.log(Logger.LogLevel.WARN, "Push To Inbox delete key found, but no campaigns to remove.", null);
        }
    }
    
    PushToInboxDeleteTask(final AlarmScheduler scheduler, final JSONArray array) {
        super();
        this.scheduler = scheduler;
        this.array = array;
    }
}
