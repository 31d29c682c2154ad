// Stand-in (stubs/) for the print SDK's settings class (the SDK is not served by any registry): only its server environments.
package com.elsadex.libs.spa;

/**
 * Settings of the print SDK that the host app passes to {@link FujifilmSPASDKActivity}.
 */
public final class FujifilmSPA {

    private FujifilmSPA() {
    }

    /**
     * The SDK's server environment, passed to the activity as the "ENVIRONMENT" extra. Any value
     * other than Stage or Production uses the preview servers.
     */
    public enum SdkEnvironment {
        Preview,
        Stage,
        Production
    }

    /**
     * The page the store opens on, passed to the activity as "EXTRA_INITIAL_PAGE" (its name).
     */
    public enum LaunchPage {
        Home,
        Cart
    }
}
