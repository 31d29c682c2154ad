/*
 * Picks which gallery fragment to build from the adapter type string in the parameters, and
 * consults feature flags for the plain gallery and flashbacks views. The feature checker is
 * fetched from its provider at each decision, not cached. createDefaultFragment is left to
 * subclasses, since this class is abstract.
 */
package app.gallery4

import apiconfig.FeatureChecker
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment
import com.bridato.syncdrive.android.ui.gui.fragments.AllSectionFragment
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesGridFragment
import com.minonia.android.features.flashbacks.views.ServerFlashbacksFragment
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem
import javax.inject.Provider

abstract class FragmentFactoryImpl(private val featureManagerProvider: Provider<FeatureChecker>) :
    FragmentFactory {

    override fun createFragment(fragmentParam: FragmentParams): AbstractDataFragment<*> {
        val fragment: AbstractDataFragment<*>
        // Unknown adapter types fall through to a DataViewFragment, the same result as GALLERY
        // with its sections flag off.
        when (fragmentParam.adapterType) {
            "GALLERY" -> fragment =
                if (featureManagerProvider.get().isFeatureEnabled("allTabWithSectionsEnabled"))
                    AllSectionFragment() else
                    DataViewFragment()
            "GALLERY_FLASHBACKS" -> fragment =
                if (featureManagerProvider.get().isServerFlashbacksEnabled()) ServerFlashbacksFragment() else FlashbacksFragment<AbstractCursorDescriptionItem>()
            "GALLERY_STORIES" -> fragment = StoriesGridFragment<AbstractCursorDescriptionItem>()
            else -> fragment = DataViewFragment()
        }
        return fragment
    }
}
