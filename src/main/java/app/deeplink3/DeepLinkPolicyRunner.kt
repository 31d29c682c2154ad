/*
 * Adds each policy from an injected set to a shared DeepLinkPolicies registry whenever
 * applyPolicies or run is called.
 */
package app.deeplink3

import singleton.DeepLinkPolicies
import singleton.DeepLinkPolicy

class DeepLinkPolicyRunner(
    private val deepLinkPolicies: DeepLinkPolicies,
    private val deepLinkPolicySet: Set<DeepLinkPolicy>
) {
    fun applyPolicies() {
        deepLinkPolicySet.forEach { deepLinkPolicies.addPolicy(it) }
    }

    /**
     * Registers the policies at application start, as [applyPolicies].
     */
    fun run() = applyPolicies()
}
