/*
 * Decides when to re-run the tagging "enough people" check using two shared-preference entries: a
 * flag for enough people and the time of the last check. isReady and setPath both need search
 * enabled and the flag unset. setPath also waits until the configured timelapse has passed.
 */
package com.minonia.android.search.glue

import apiconfig.SncConfigManager
import auth2.PathItem
import search.inject2.TaggingEnoughPeopleChecker as TaggingCheckEnoughPeople

class TaggingEnoughPeopleChecker(private val taggingCheckEnoughPeople: TaggingCheckEnoughPeople,
                                 private val apiConfigManager: SncConfigManager,
                                 private val searchManagerImpl: SearchManagerImpl) : PathItem {

    override fun isReady() = searchManagerImpl.isEnabled &&
            !taggingCheckEnoughPeople.sharedPreferences.getBoolean("tagging-management-enough-people", false)

    override fun setPath(accessToken: String) {
        if (searchManagerImpl.isEnabled &&
                !taggingCheckEnoughPeople.sharedPreferences.getBoolean("tagging-management-enough-people", false)) {
            // A missing timestamp reads as 0. For example, with a 3600000 ms timelapse and a last
            // check made 4000000 ms ago, the check runs.
            val lastCheck: Long = taggingCheckEnoughPeople.sharedPreferences.getLong(
                    "tagging-management-last-check-time", 0)
            // Check again only once the configured interval has passed since the last check
            if (System.currentTimeMillis() - lastCheck >= apiConfigManager.enoughPeopleTimelapse) {
                taggingCheckEnoughPeople.checkEnoughPeople()
            }
        }
    }
}
