package singleton;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The deep-link policies of the app. DeepLinkPolicyRunner registers them at start-up; the deep
 * link screen asks them, in the order they were added, whether one of them claims a link before
 * it routes the link itself.
 */
public class DeepLinkPolicies {

    private final List<DeepLinkPolicy> policies = new CopyOnWriteArrayList<>();

    public DeepLinkPolicies() {
    }

    /**
     * Adds a policy; a policy that is already registered is not added twice.
     */
    public void addPolicy(final DeepLinkPolicy policy) {
        if (policy == null) {
            return;
        }
        synchronized (policies) {
            if (!policies.contains(policy)) {
                policies.add(policy);
            }
        }
    }

    /**
     * Offers the link to each policy in turn and returns true as soon as one claims it (and has
     * handled it); false when none does, so that the caller routes the link.
     */
    public boolean isAllowed(final Uri uri, final Map<String, Object> options) {
        final Map<String, Object> linkOptions = options != null ? options : Collections.<String, Object>emptyMap();
        for (final DeepLinkPolicy policy : policies) {
            if (policy.handleUri(uri, linkOptions)) {
                return true;
            }
        }
        return false;
    }
}
