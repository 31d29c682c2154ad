package fragmentfactory

import apiconfig.FeatureChecker
import app.gallery4.FragmentFactoryImpl
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesGridFragment
import com.minonia.android.features.stories.model.AbstractCursorDescriptionItem
import javax.inject.Provider

/**
 * The gallery's fragment factory: the tabs' fragments from their params, and without params (a story's scenes page
 * in the grid screen) the stories grid, which lays out the story's items.
 */
class GridFragmentFactory(featureManagerProvider: Provider<FeatureChecker>) : FragmentFactoryImpl(featureManagerProvider) {

    override fun createDefaultFragment(): AbstractDataFragment<*> = StoriesGridFragment<AbstractCursorDescriptionItem>()
}
