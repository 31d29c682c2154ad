/*
 * Keeps a process-wide cache of account and user status responses, keyed by account or user name,
 * so status checks within thirty minutes can reuse a stored response instead of calling the
 * EventRunner. getAccountStatus and getUserStatus either put a fresh cached hit into the event's
 * nested event or fetch through the runner, caching the result when the event carries the
 * check-status flag. applyAccountInfo reads a response from the nested "results_0" slot and copies
 * its fields into the shared session store and the nested params. getMaxContacts is a separate
 * helper that reads per-service contact limits from an endpoint response.
 */
package account2;

import androidx.appcompat.view.g_2;

import account.AccountResponse;
import account.AccountUserId;
import account.UserIds;
import app.account3.AccountTokensGetResponse;
import app.endpoint2.EndpointsGetResponse;
import app.session4.SystemSessionStore;
import event.Event2;
import runner.EventRunner;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class AccountStatusCache {
	/**
	 * Keyed by the userName event param; each entry's expiry time field holds the millisecond time
	 * it was cached, which isCacheExpired treats as the start time.
	 */
	private final HashMap<String, AccountTokensGetResponse> userCache;
	/**
	 * Keyed by accountName; the accountId field of each cached response is overwritten with its
	 * caching time in milliseconds, which isCacheExpired later reads.
	 */
	private final HashMap<String, AccountResponse> accountCache;
	
	private static AccountStatusCache instance;
	
	/**
	 * Parses the "contacts" attribute of the endpoint with the given type, returning 0 when the
	 * response is null, the service is absent, or the attribute is missing or null; a non-numeric
	 * value makes Integer.parseInt throw NumberFormatException.
	 */
	private int getContactsCount(EndpointsGetResponse endpoint, String service){
		int contacts = 0;
		if(endpoint != null 
				&& endpoint.getF1Account().getEndpoints().findEndpointByType(service) != null){
			Map<String, String> config = endpoint.getF1Account().getEndpoints().findEndpointByType(service).getAttributeMap().getAttributeMap();
			if(config.containsKey("contacts") && config.get("contacts") != null){
				return Integer.parseInt(config.get("contacts"));        		
			}
		}
		return contacts;
	}
	
	/**
	 * Lazily creates the single shared instance; synchronized so concurrent first calls cannot
	 * create two.
	 */
	public static synchronized AccountStatusCache getInstance() {
		if(instance == null) {
			instance = new AccountStatusCache();
		}
		return instance;
	}
	
	private AccountStatusCache() {
		userCache = new HashMap<String, AccountTokensGetResponse>();
		accountCache = new HashMap<String, AccountResponse>();
	}
		
	public void clearCaches() {
		userCache.clear();
		accountCache.clear();
	}
	
	public AccountResponse getAccountStatus(EventRunner dataFetcher, Event2 event) {
		AccountResponse ret = null;
		String key = (String)event.getParam("accountName");
		// Onboarding requests use the key returned by g_2.a(key, "ONBOARDING") instead of the bare
		// account name.
		if(event.getParams().containsKey("ONBOARDING")){
			key = g_2.a(key, "ONBOARDING");
		}
		ret = accountCache.get(key);
		// A hit is used only while isCacheExpired returns true, meaning it is at most 1,800,000 ms
		// old; a stale hit clears both maps and falls through to dataFetcher.execute(event, 2).
		if((ret != null) && isCacheExpired(ret.getAccountId())) {
			storeResult(event, ret);
		} else {
			ret = (AccountResponse)dataFetcher.execute(event, 2);
			// Results are cached only when non-null and the event carries
			// "param_wsg_check_account_status"; otherwise the fetched response is returned
			// uncached.
			if((ret != null) && hasCheckFlag(event)) {
				// For example, an entry stamped at T is fresh for a lookup at T+1,000,000 ms,
				// while a lookup at T+2,000,000 ms exceeds 1,800,000 ms and triggers a refetch.
				ret.setAccountId(System.currentTimeMillis());
				accountCache.put(key, ret);
				// Removing the flag once the result is cached makes hasCheckFlag false for this
				// event afterwards.
				event.getParams().remove("param_wsg_check_account_status");
			}
		}
		return ret;
	}
	
	/**
	 * Same flow as getAccountStatus for the userName key, fetching with dataFetcher.execute(event,
	 * 1) and timing entries through the expiry time field.
	 */
	public AccountTokensGetResponse getUserStatus(EventRunner dataFetcher, Event2 event) {
		AccountTokensGetResponse ret = null;		
		String key = (String)event.getParam("userName");
		
		ret = userCache.get(key);        
		
		if(ret != null && isCacheExpired(ret.getExpiryTime())) {
			storeResult(event, ret);
		} else {
			ret = (AccountTokensGetResponse)dataFetcher.execute(event, 1);
			if((ret != null) && hasCheckFlag(event)) {
				ret.setExpiryTime(System.currentTimeMillis());
				userCache.put(key, ret);
				event.getParams().remove("param_wsg_check_account_status");
			}
		}		
		return ret;
	}    
	
	/**
	 * Returns the largest contacts value among the "syml", "cloud" and "cloud.tablet" services;
	 * for example, 5, 10 and 7 give 10, and with none configured the result is 0.
	 */
	public int getMaxContacts(EndpointsGetResponse response){
		int maxContacts = 0;            
		int syml = getContactsCount(response, "syml");                              
		int cloud = getContactsCount(response, "cloud");
		int tablet = getContactsCount(response, "cloud.tablet");
		maxContacts = syml >= cloud? syml: cloud;
		maxContacts = maxContacts >=tablet? maxContacts: tablet;
		return maxContacts;    	            	        
	}
	
	final boolean hasCheckFlag(final Event2 event) {		
		boolean ret = false;
		// Also false when the event has no params map at all.
		if ((event.getParams() != null) && (event.getParams().containsKey("param_wsg_check_account_status") )) {
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Returns true while an entry stored at startTime is still usable (at most 30 minutes old);
	 * once it is older, all caches are cleared and false is returned.
	 */
	final boolean isCacheExpired(final long startTime) {
		boolean ret = false;
		long delta = System.currentTimeMillis() - startTime;
		if (delta > 1800000L) {
			ret = true;
		}
		// A stale entry of either kind empties both maps, not just the map it came from.
		if(ret == true) {//Clear all caches
			userCache.clear();
			accountCache.clear();
		}
		//if ret is true, fetch data from server
		return !ret;
	}

	/**
	 * Creates the nested event on demand, with an empty Hashtable of params and the parent's
	 * session id and source, then puts the value under "results_0", the key that applyAccountInfo
	 * reads.
	 */
	final void storeResult(final Event2 event, final Object val) {
		if (event.getNested() == null) {
			event.setNested(new Event2(null, null, new Hashtable<String, Object>(), 0, event.getSessionId(), event.getSource()));
		}
		event.getNested().put("results_0", val);
	}


	/**
	 * Copies the account response stored in the nested event into the shared data
	 * and the nested event parameters, then removes the stored response.
	 * @param event event whose nested event holds the account response
	 * @param sharedData store that receives the account values
	 */
	public void applyAccountInfo(Event2 event, SystemSessionStore sharedData) {

		// There is nothing to apply without an event or a nested event holding results.
		if(event==null){
			return;
		}

		if(event.getNested()==null){
			return;
		}

		Object obj = event.getNested().getParam("results_0");
        // Only an AccountResponse is applied; any other value under "results_0" is left in place.
        if (obj != null && obj instanceof AccountResponse) {
			AccountResponse accountResponse = (AccountResponse)obj;
            if (accountResponse.getNabUserId() != null) {				
				sharedData.putString("userName", accountResponse.getNabUserId());
			}
            if (accountResponse.getLcid() != null) {
                sharedData.putString("lcid", accountResponse.getLcid());            	
            }
			if (accountResponse.getEmail() != null) {
				sharedData.putString("userEmail",
						accountResponse.getEmail());
			}
            // needProvision is written unconditionally, as "true" or "false", to both the store
            // and the nested params.
            sharedData.putString("needProvision", String.valueOf(accountResponse.isNeedProv()));
            event.getNested().getParams().put("needProvision", String.valueOf(accountResponse.isNeedProv()));
            UserIds userIds = accountResponse.getUserIds();
            if (userIds != null && userIds.getUserIds() != null) {
                // Each OTT-type id with a non-empty value overwrites cloud_for_life_user_id, so
                // the last such id wins.
                for (AccountUserId userId : userIds.getUserIds()) {
                    if ("OTT".equals(userId.getType())
                            && (!userId.getValue().isEmpty())) {
                        event.getNested().getParams().put("cloud_for_life_user_id",
                                userId.getValue());
                    }
                }
            }
            if( accountResponse.getAttributes() != null ) {
                Map<String, String> attributeMap = accountResponse.getAttributeMap();
                // Archive values are copied only when plannedArchivePurgeTime is present, and
                // dvusage is copied along with it.
                if(attributeMap!= null && attributeMap.containsKey("plannedArchivePurgeTime")) {
                	event.getNested().put("plannedArchivePurgeTime", attributeMap.get("plannedArchivePurgeTime"));
                	event.getNested().put("dvusage", attributeMap.get("dvusage"));
                	event.getNested().put("archive_response", true);
                }
            }
            // allow_feature_change is written only when changes are not allowed; when they are
            // allowed, any earlier value is left as is.
            if (!accountResponse.isAllowFeatureChange()) {
                sharedData.putString("allow_feature_change", "false");
                event.getNested().getParams().put("allow_feature_change", false);
            }
            if (accountResponse.getDeactivateCloudType() != null) {
                sharedData.putString("deactivateCloudType", accountResponse.getDeactivateCloudType());
                event.getNested().getParams().put("deactivateCloudType", accountResponse.getDeactivateCloudType());
            }
        	if (accountResponse.getFeatures() != null) {
        		event.getNested().getParams().put("available_feature_codes", accountResponse.getFeatures().getFeature());
        	}
        	if (accountResponse.getFeatureCode() != null) {
        		event.getNested().getParams().put("existing_feature_code", accountResponse.getFeatureCode());
        	}
          if (accountResponse.getDateToReactivate() != null) {
          	event.getNested().getParams().put("datetoreactivatedv", accountResponse.getDateToReactivate());
          }
          if (accountResponse.getDaysToReactivate() != null) {
          	event.getNested().getParams().put("daystoreactivatedv", accountResponse.getDaysToReactivate());
          }
              if (accountResponse.getEvents() != null) {
                  event.getNested().getParams().put("user_events", accountResponse.getEvents().getEventList());
              }
        	if (accountResponse.getAccountType() != null) {
        		event.getNested().getParams().put("account-type", accountResponse.getAccountType());
        	}
          if (accountResponse.getAttributeMap() != null) {
        	 
        	  event.getNested().getParams().put("attributes", accountResponse.getAttributeMap());

        	  // The flag is read from the outer event's params, not the nested ones, and counts as
        	  // false when the params map or the entry is missing.
        	  final boolean isArchiveRetriveEnabled = event.getParams() != null && event.getParams().get("ARCHIVE_RETRIVAL_ENABLED") !=null
				? (Boolean)event.getParams().get("ARCHIVE_RETRIVAL_ENABLED")
				: false;

              	 if ( isArchiveRetriveEnabled && "archived".equals(accountResponse.getAttributeMap().get("status"))) {

					event.getNested().getParams().put("archive_details", accountResponse.getAttributeMap().get("dvusage"));
						
				
				}
          }
        	
            event.getNested().getParams().remove("results_0");
        }
		
	}
}
