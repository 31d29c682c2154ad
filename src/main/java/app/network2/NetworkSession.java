/*
 * Holds network state shared by retry interceptors: a set of blocked domains, overridable hooks
 * for allowing retries and reporting retry failures, and registration of two build services with a
 * NetworkManager. The blocked-domain mutators and onNetworkException are synchronized on the
 * session.
 */
package app.network2;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Request;

import app.retrofit.Logger;

import app.network.DefaultEventHandler;
import app.network.NetworkRecoveryEventHandler;

import com.minonia.android.network.NetworkManager;

public class NetworkSession {

	private final HashSet blockedDomains = new HashSet();
	protected final Logger logger;

	public NetworkSession(Logger logger) {
		this.logger = logger;
	}

	public final synchronized void addBlockedDomain(String domain) {
		blockedDomains.add("https://" + domain);
	}

	public boolean allowRetries() {
		return true;
	}

	public boolean canRetry() {
		return false;
	}

	public final synchronized void onNetworkException(int errorCode, Exception exception, Request request) {
		logger.debug("NetworkSession", "onNetworkException() called");
		onRetryFailure(errorCode, exception, request);
	}

	public synchronized void clearBlockedDomains() {
		logger.debug("NetworkSession", "clear blocked domain list");
		blockedDomains.clear();
	}

	public final Set<String> getBlockedDomains() {
		// Returns the live set, read without the session lock.
		return blockedDomains;
	}

	public final boolean hasBlockedDomains() {
		// XOR with true negates: true when at least one domain is blocked.
		return blockedDomains.isEmpty() ^ true;
	}

	/**
	 * No-op hook; reached through onNetworkException while the session lock is held.
	 */
	public void onRetryFailure(int errorCode, Exception exception, Request request) {
	}

	public void registerBuildServices(NetworkManager networkManager) {
		// Each service id is registered only when free, so a service the caller already registered
		// under that id is kept.
		int defaultServiceId = 16777216;
		if (!networkManager.isNetworkServiceRegistered(defaultServiceId)) {
			networkManager.registerNetworkBuildService(defaultServiceId, new DefaultEventHandler(logger));
		} else {
			Logger log = logger;
			String tag = "NetworkSession";
			String message = "Skipping DefaultNetworkBuildService registration as NSID_BUILDSERVICE_DEFAULT (0x%x) is already used by Caller";
			Object[] args = new Object[]{defaultServiceId};
			log.debug(tag, message, args);
		}

		int recoveryServiceId = 33554432;
		if (!networkManager.isNetworkServiceRegistered(recoveryServiceId)) {
			networkManager.registerNetworkBuildService(recoveryServiceId, new NetworkRecoveryEventHandler(logger));
		} else {
			Logger log = logger;
			String tag = "NetworkSession";
			String message = "Skipping NetworkRecoveryBuildService registration as NSID_BUILDSERVICE_NETWORK_RECOVERY (0x%x) is already used by Caller";
			Object[] args = new Object[]{recoveryServiceId};
			log.debug(tag, message, args);
		}
	}

	public final synchronized void removeBlockedDomains(Set<String> domains) {
		blockedDomains.removeAll(domains);
	}
}
