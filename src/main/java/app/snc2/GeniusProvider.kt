/*
 * Exposes a single nullable DashboardConfig for reading.
 */
package app.snc2

import app.config.DashboardConfig

interface GeniusProvider {
    val genius: DashboardConfig?
}
