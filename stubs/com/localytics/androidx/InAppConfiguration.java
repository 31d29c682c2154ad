/*
 * Stand-in for the Localytics SDK (com.localytics.androidx, not served by any registry here): only the members the
 * app calls, under the SDK's names. Nothing is sent anywhere; values the app sets are kept in memory, and the
 * inbox is always empty. The bundled partial copy in src/main/java/com/localytics/androidx stays out of the build.
 */
package com.localytics.androidx;

import android.view.View;

/** How an in-app message is shown. */
public class InAppConfiguration {

    private int dismissButtonVisibility = View.VISIBLE;

    public void setDismissButtonVisibility(int visibility) {
        this.dismissButtonVisibility = visibility;
    }

    public int getDismissButtonVisibility() {
        return dismissButtonVisibility;
    }
}
