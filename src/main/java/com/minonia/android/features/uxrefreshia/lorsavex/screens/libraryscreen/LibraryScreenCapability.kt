/*
 * Builds a library screen for a bottom-navigation bar in Jetpack Compose. It pulls every
 * LibraryIndexContent capability from the registry and renders the enabled ones in a vertically
 * scrolling column, with optional dividers between them. The view model is created inside
 * RenderContent and kept in a lateinit field. The OnResume block, the header choice and the
 * upgrade tracking all read from that field. A plain header or a contacts-only header with an
 * upgrade button can appear above the list. The upgrade button opens whatever intent the injected
 * handler produces.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen

import android.content.Context
import android.content.res.Resources

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import app.capability.Capability
import app.capability.CapabilityRegistry
import com.minonia.android.features.uxrefreshia.lorsavex.util.OnResume
import com.minonia.composables.bottombar.BottomNavigationCapability
import com.minonia.pcloud.android.syncdrive.R
import listitems.TitleStyle
import javax.inject.Provider
import app.activity2.ActivityIntentHandler

/**
 * Entry point for the library index screen.
 */
class LibraryScreenCapability(
  private val viewModelFactory: LibraryScreenViewModelFactory,
  private val capabilityManager: CapabilityRegistry,
  private val fontFamily: FontFamily,
  // supplies the intent that is started when the upgrade button is clicked
  private val quotaManagementFeatureProvider: Provider<ActivityIntentHandler>
) : BottomNavigationCapability {

  /**
   * Built once per instance, so every read of titleStyle returns this same object.
   */
  private val navigationTitleStyle = TitleStyle(
      R.drawable.asset_nav_library,
      R.color.asset_nav_library_selected,
      R.string.navigation_menu_library
  )
  /**
   * Assigned on every composition of RenderContent. It stays uninitialized until the first
   * composition, which is why onUpgradeClick checks isInitialized before using it.
   */
  lateinit var viewModel: LibraryScreenViewModel

  override val title: String get() = "library"

  /**
   * Queries the registry on every access, unlike the list remembered inside RenderContent.
   */
  override val children: List<Capability> get() =
        capabilityManager.findAllOfType(LibraryIndexContent::class.java)
  override val titleStyle: TitleStyle get() = navigationTitleStyle

  @Composable
  override fun RenderContent() {
    // The compose viewModel() helper returns the instance already held by the current
    // ViewModelStoreOwner. The factory is used only when no such instance exists yet, so
    // recompositions reassign the same object.
    viewModel = androidx.lifecycle.viewmodel.compose.viewModel<LibraryScreenViewModel>(factory = viewModelFactory)
    // The block given to OnResume reloads counts first and then records that the screen was
    // opened.
    OnResume {
      viewModel.loadCounts()
      viewModel.trackScreenOpened()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .wrapContentHeight(Alignment.Top)
            .padding(bottom = dimensionResource(id = R.dimen.library_screen_compose_bottom_padding))) {
      val resources = LocalContext.current.resources
      // remember has no keys, so displayHeader() is read only once while this composable stays in
      // composition. A later change will not show or hide the header until the screen is composed
      // again.
      val showLibraryHeader = remember { viewModel.displayHeader() }
      if (showLibraryHeader) {
        // Not remembered, so the contacts-only check runs again on every recomposition while the
        // header is shown.
        val isContactsOnly = viewModel.isContactsOnlyVersion()
        if (isContactsOnly) {
          ContactsOnlyHeader()
        } else {
          Header()
        }
      }
      // Also remembered without keys. Capabilities registered after the first composition will not
      // appear here until the column leaves and re-enters composition.
      val children = remember { capabilityManager.findAllOfType(LibraryIndexContent::class.java) }

      // The resource boolean lets each configuration turn dividers on or off without changing
      // code.
      val dividersEnabled = resources.getBoolean(R.bool.library_index_dividers_enabled)

      children.forEachIndexed { index, capability ->
        if (capability.isEnabled) {
          capability.LibraryContentView()
          // The position check uses the index in the full children list, not among enabled ones.
          // Disabled children draw nothing and get no divider. For example, with three children,
          // the one at index 2 never gets a divider, even when it is enabled.
          if (dividersEnabled && index < children.size - 1) {
            val paddingInline =
                dimensionResource(R.dimen.library_index_row_horizontal_padding)
            Box(Modifier.padding(horizontal = paddingInline)) { Divider() }
          }
        }
      }
    }
  }

  /**
   * Draws a single semibold title row using the same string as the navigation menu label.
   */
  @Composable
  private fun Header() {
    val paddingInline = dimensionResource(R.dimen.library_index_row_horizontal_padding)
    val paddingTop = dimensionResource(R.dimen.library_index_header_top_padding)
    val paddingBottom = dimensionResource(R.dimen.library_index_header_bottom_padding)
    Row(
        modifier = Modifier
            .padding(horizontal = paddingInline)
            .padding(
                top = paddingTop,
                bottom = paddingBottom),
        verticalAlignment = Alignment.CenterVertically) {
      // getColor is called with a null theme, so the color comes straight from resources and not
      // from a themed attribute.
      val resources = LocalContext.current.resources
      Text(
          stringResource(R.string.navigation_menu_library),
          fontSize = resources.toTextSpSize(R.dimen.library_header_text_size),
          fontFamily = fontFamily,
          fontWeight = FontWeight.SemiBold,
          color = Color(resources.getColor(R.color.library_index_text, null)))
    }
  }

  /**
   * Stacks a fixed-width title, a lighter sub-header and the upgrade button in one column, all
   * sharing the same horizontal padding as the index rows.
   */
  @Composable
  private fun ContactsOnlyHeader() {
    val paddingInline = dimensionResource(R.dimen.library_index_row_horizontal_padding)
    val paddingTop = dimensionResource(R.dimen.library_index_contacts_only_header_top_padding)
    val paddingBottom =
        dimensionResource(R.dimen.library_index_contacts_only_header_bottom_padding)
    Row(
        modifier = Modifier
            .padding(horizontal = paddingInline)
            .padding(
                top = paddingTop,
                bottom = paddingBottom),
        verticalAlignment = Alignment.CenterVertically) {
      Column(Modifier) {
        val resources = LocalContext.current.resources
        Text(
            modifier = Modifier
                .width(dimensionResource(R.dimen.library_contacts_only_header_width)),
            text = stringResource(R.string.library_contacts_only_header),
            fontSize = resources.toTextSpSize(R.dimen.library_contacts_only_header_text_size),
            lineHeight = resources.toTextSpSize(R.dimen.library_contacts_only_header_line_height),
            fontFamily = fontFamily,
            fontWeight = FontWeight.SemiBold,
            color = Color(resources.getColor(R.color.library_index_text, null)))
        Text(
            modifier = Modifier
                .padding(
                    vertical =
                        dimensionResource(R.dimen.library_contacts_only_sub_header_vertical_padding))
                .width(dimensionResource(R.dimen.library_contacts_only_sub_header_width)),
            text = stringResource(R.string.library_contacts_only_sub_header),
            fontSize = resources.toTextSpSize(R.dimen.library_contacts_only_sub_header_text_size),
            fontFamily = fontFamily,
            fontWeight = FontWeight.ExtraLight,
            color = Color(resources.getColor(R.color.library_index_text, null)))
        UpgradeButton()
      }
    }
  }

  @Composable
  fun UpgradeButton() {
    val context = LocalContext.current
    val resources = LocalContext.current.resources
    // RoundedCornerShape(50) is a percentage, so the corners round to half the button height and
    // give pill-shaped ends.
    Button(
        onClick = { onUpgradeClick(context) },
        shape = RoundedCornerShape(50),
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.library_upgrade_button_horizontal_content_padding),
            vertical = dimensionResource(R.dimen.library_upgrade_button_vertical_content_padding)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(resources.getColor(R.color.library_upgrade_button, null)))) {
          Text(
              text = stringResource(R.string.library_upgrade),
              fontSize = resources.toTextSpSize(R.dimen.library_contacts_only_sub_header_text_size),
              fontWeight = FontWeight.Bold,
              fontFamily = fontFamily,
              color = Color(resources.getColor(R.color.library_upgrade_text, null)))
        }
  }

  /**
   * Clicks can arrive before RenderContent has set viewModel, so tracking is skipped in that case
   * while the activity is still started.
   */
  fun onUpgradeClick(context: Context) {
    if (this::viewModel.isInitialized) {
      viewModel.trackUpgradeClicked()
    }
    // The provider is asked for a handler on every click, and the intent is built from the
    // clicking context.
    context.startActivity(quotaManagementFeatureProvider.get().createIntent(context))
  }
}

// Converts a dimension resource into a text size in sp.
private fun Resources.toTextSpSize(id: Int): TextUnit =
    (getDimension(id) / displayMetrics.scaledDensity).coerceAtLeast(0F).sp
