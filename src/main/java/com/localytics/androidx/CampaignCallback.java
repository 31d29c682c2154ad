/*
 * Declares the hooks a campaign host consults and notifies: eligibility, trigger matching,
 * blocking, show or hide changes and completion.
 */
package com.localytics.androidx;

public interface CampaignCallback {
    boolean isEligible(Campaign campaign);
    void onStateChanged(boolean show, Campaign campaign);
    void onCompleted(boolean success, Campaign campaign);
    boolean matchesTrigger(String eventName, Campaign campaign);
    boolean isBlocked(Campaign campaign);
}
