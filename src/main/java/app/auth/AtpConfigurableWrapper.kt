/*
 * Holds a Logger and a private FeatureView-typed value created once at construction.
 */
package app.auth

import app.feature3.FeatureView
import com.elsadex.libs.spa.a_2
import com.minonia.android.util.Logger

class AtpConfigurableWrapper(
    private var log: Logger,
) {

    private val atpConfigurables = a_2.a<FeatureView>()
}
