package app.presenter

import app.atp.auth.AtpTokenRefresher
import app.feature3.FeatureView

class AtpConfigurator(private var authManager : AtpTokenRefresher) {

    /**
     * This only delegates to refreshToken and passes the view through unchanged.
     */
    fun configure(atpConfigurable: FeatureView) {
        authManager.refreshToken(atpConfigurable)       // Call the refreshToken function of the specified auth manager
    }
}
