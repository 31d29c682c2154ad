/*
 * Draws one clickable row of the library index, with a tinted icon, a title, an optional localized
 * count and a forward arrow, and handles its clicks for subclasses that supply the route title,
 * the count and the fallback. LibraryContentView gets the shared LibraryScreenViewModel through
 * the factory, stores it, and passes the subclass count and the contacts-only flag to
 * InternalLibraryContentView. While the view model reports contacts-only and alwaysOpen is false,
 * the row uses the disabled color and ignores clicks. Each composition also looks up the
 * activity's progress bar so showProgress and hideProgress can toggle it.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.t_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.bridato.syncdrive.android.model.util.GridSizeResolver
import com.minonia.composables.LocalNavController
import com.minonia.pcloud.android.syncdrive.R
import java.text.NumberFormat
import listitems.TitleStyle

/**
 * Base class for library screen capabilities
 *
 * @param navigationIcon Icon, color and title for library item.
 * @param descriptionConfig
 *  Tells if the count is shown below the title, and if a click navigates to the
 *  capability screen or launches the fallback.
 * @param alwaysOpen If `true` the item stays enabled even when only contacts are available.
 * @param libraryScreenViewModelFactory The view model factory used for creating [LibraryScreenViewModel].
 *
 * @property [fontFamily] Value representing the whole screen current font family.
 */
abstract class LibraryIndexCapabilityImpl(
    private val libraryScreenViewModelFactory: LibraryScreenViewModelFactory,
    private val fontFamily: FontFamily,
    private val util: GridSizeResolver,
    private val alwaysOpen: Boolean,
    private val navigationIcon: TitleStyle,
    private val descriptionConfig: LibraryIndexModel,
) : LibraryIndexContent, LibraryIndexCallback {

    /**
     * This is set on every LibraryContentView composition and stays uninitialized until then,
     * which is why onItemClick checks isInitialized before using it.
     */
    lateinit var viewModel: LibraryScreenViewModel

    /**
     * This is looked up from the hosting activity in each InternalLibraryContentView composition;
     * before that, or when no view has that id, showProgress and hideProgress do nothing.
     */
    private var progressBar : ProgressBar? = null

    final override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    final override fun hideProgress() {
        // GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
        progressBar?.visibility = View.GONE
    }

    /**
     * Title: Icon, title string, and title color
     */
    final override val titleStyle: TitleStyle
        get() = navigationIcon

    /**
     * Subclasses read their own count from the shared view model; returning null hides the count
     * line.
     */
    abstract fun getCount(model: LibraryScreenViewModel): Int?

    abstract fun launchFallback(activity: Activity)

    @SuppressLint("StringFormatInvalid")
    @Composable
    final override fun LibraryContentView() {
        // This runs again on each composition, but viewModel() with this factory returns the
        // instance held by the current ViewModelStoreOwner, so the field keeps pointing at the
        // same object.
        viewModel = viewModel<LibraryScreenViewModel>(
            factory = libraryScreenViewModelFactory
        )

        // Count and flag are read once per composition and passed as plain values, so the inner
        // composable can also be called directly with fixed inputs.
        InternalLibraryContentView(getCount(viewModel), viewModel.isContactsOnlyVersion())
    }

    @SuppressLint("StringFormatInvalid")
    @Composable
    fun InternalLibraryContentView(
        count: Int?,
        contactsOnly: Boolean
    ) {
        // The composition's context must itself be an Activity; any other Context makes this cast
        // throw.
        val activity = LocalContext.current as Activity
        val resources = activity.resources
        // The size property of TitleStyle holds the title string resource here, and onItemClick
        // reports the same id to onMenuOptionClicked.
        val text: String = stringResource(navigationIcon.size)
        val navController = LocalNavController.current
        val disabledColor =
            Color(resources.getColor(R.color.library_disabled, null))
        // This runs on every composition and refreshes the cached progress bar from the activity's
        // current view tree.
        progressBar = activity.findViewById(R.id.progress_bar)

        Row(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = R.dimen.library_index_row_horizontal_padding)
                )
                .fillMaxWidth()
                .clickable {
                    // The click uses the contacts-only value captured in this composition, so it
                    // acts on the state the row was drawn with.
                    onItemClick(navController, activity, contactsOnly)
                }
        ) {
            // For example, contactsOnly true with alwaysOpen false gives the disabled color; the
            // same rule tints the text and the arrow, and onItemClick ignores clicks under it.
            val iconColor =
                if (contactsOnly && !alwaysOpen) disabledColor else Color(resources.getColor(navigationIcon.color, null))
            Image(
                painter = painterResource(navigationIcon.style),
                contentDescription = null,
                colorFilter = ColorFilter.tint(iconColor),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            )
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .fillMaxWidth()
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.library_index_column_horizontal_padding),
                        vertical = dimensionResource(id = R.dimen.library_index_column_vertical_padding)
                    )
            ) {
                val textColor =
                    if (contactsOnly && !alwaysOpen) disabledColor else Color(resources.getColor(R.color.library_index_text, null))
                Text(
                    text = text,
                    color = textColor,
                    fontSize = t_2.i(resources, R.dimen.library_index_item_text_size),
                    fontWeight = FontWeight.W500,
                    fontFamily = fontFamily
                )
                val countText = getCountText(resources, count)
                // The count line appears only when formatting produced non-empty text and the
                // subclass's boolean resource is true; that resource can differ by configuration
                // qualifier.
                if (!countText.isNullOrEmpty() && resources.getBoolean(
                        descriptionConfig.displayDescription
                    )
                ) {
                    Text(
                        text = countText,
                        modifier = Modifier.fillMaxWidth(),
                        color = textColor,
                        fontSize = t_2.i(resources, R.dimen.library_index_item_count_text_size),
                        fontWeight = FontWeight.W400,
                        fontFamily = fontFamily
                    )
                }
            }
            // Weight 1 fills the remaining row width, which pushes the arrow to the end.
            Spacer(modifier = Modifier.weight(1f))
            val arrowColor =
                if (contactsOnly && !alwaysOpen) disabledColor else Color(resources.getColor(R.color.asset_arrow_forward, null))
            Image(
                painter = painterResource(R.drawable.asset_arrow_forward),
                contentDescription = null,
                colorFilter = ColorFilter.tint(arrowColor),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
            )
        }
    }

    @VisibleForTesting
    open fun getCountText(
        resources: Resources,
        count: Int?
    ): String? {
        // The number is formatted with the default locale's grouping, and the plural form is
        // chosen by the raw count; for example, 1234 in an English locale uses quantity 1234 with
        // the argument "1,234". A null count, or any exception from lookup or formatting, gives
        // null, so the count line is hidden.
        return try {
            count?.let {
                resources.getQuantityString(
                    R.plurals.library_count_string,
                    it,
                    NumberFormat.getInstance().format(it.toLong())
                )
            }
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * This method is used for each list item click handling.
     */
    fun onItemClick(
        navController: NavHostController,
        activity: Activity,
        contactsOnly: Boolean
    ) {
        // A click on a disabled row (contacts-only without alwaysOpen) does nothing: no report to
        // the view model and no navigation.
        if (!contactsOnly || alwaysOpen) {
            // The view model is told about the click only after LibraryContentView has assigned
            // it; when InternalLibraryContentView is used alone, navigation still happens without
            // that report.
            if (this::viewModel.isInitialized) {
                viewModel.onMenuOptionClicked(
                    navigationIcon.size,
                    activity
                )
            }
            // Determining, on which part we should go from the library item.
            if (descriptionConfig.useNavController) {
                // Navigates to the route named by the subclass's title; when useNavController is
                // false, the subclass's launchFallback handles the click instead.
                navController.navigate(title)
            } else {
                launchFallback(activity)
            }
        }
    }
}
