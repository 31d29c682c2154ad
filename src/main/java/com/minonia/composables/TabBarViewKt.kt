/*
 * Arranges a full-size screen in which a navigation container fills the space from the top down to
 * a bottom navigation bar, with an optional banner placed between them. The banner's visibility
 * comes from the capability's toggled state, and a change recomposes the view. That recomposition
 * rebuilds the constraint set and adds or drops the banner slot. Children are matched to
 * constraints only by the shared layout id strings, so each id in the constraint set must equal
 * the one on its Column.
 */
package com.minonia.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension

import com.minonia.composables.bottombar.BottomNavigationBar
import com.minonia.composables.bottombar.BottomNavigationCapability
import com.minonia.composables.navigation.Navigation

import listitems.ToggleItem

/**
 * Lays out the bottom navigation bar, an optional banner above it and the navigation container.
 * @param bottomBarVisibility Determines visibility of bottomNavigationBar.
 * @param navigationCapability object of navigation capability, provides the banner and its visibility
 */
@Composable
fun TabBarView(
    bottomBarVisibility: Boolean,
    navigationCapability: ToggleItem?,
    bottomNavigationBarCapabilities: List<BottomNavigationCapability>,
    onTagClickEvent: (BottomNavigationCapability) -> Unit,
) {

    Surface {
        // With no capability, a remembered state that nothing ever changes keeps the banner
        // hidden; with one, the toggled value is observed and reads false until a value is
        // delivered.
        val bannerVisible by navigationCapability?.toggled?.observeAsState(false) ?: remember {
            mutableStateOf(
                false
            )
        }
        // Built during composition from bannerVisible, so it is recreated whenever that flag
        // flips.
        val constraint =
            ConstraintSet {
                val container = createRefFor("tabBarViewContainerLayoutId")
                val bottomTabBar = createRefFor("tabBarViewBottomTabBarLayoutId")
                // Banner shown: the chain runs parent top, container, banner, bar, parent bottom,
                // and the container's fillToConstraints height takes whatever space the bar and
                // banner leave.
                if (bannerVisible) {
                    val bottomBanner = createRefFor("tabBarViewBottomBannerLayoutId")
                    constrain(bottomTabBar) {
                        bottom.linkTo(parent.bottom)
                    }
                    constrain(bottomBanner) {
                        bottom.linkTo(bottomTabBar.top)
                        top.linkTo(container.bottom)
                    }
                    constrain(container) {
                        bottom.linkTo(bottomBanner.top)
                        top.linkTo(parent.top)
                        this.height = Dimension.fillToConstraints
                    }
                } else {
                    constrain(bottomTabBar) {
                        bottom.linkTo(parent.bottom)
                    }
                    // Banner hidden: the container stretches straight down to the bar's top.
                    constrain(container) {
                        top.linkTo(parent.top)
                        bottom.linkTo(bottomTabBar.top)
                        this.height = Dimension.fillToConstraints
                    }
                }
            }
        ConstraintLayout(
            constraint,
            Modifier.fillMaxSize()
        ) {
            Column(modifier = Modifier
                .layoutId("tabBarViewBottomTabBarLayoutId")) {
                BottomNavigationBar(bottomBarVisibility, bottomNavigationBarCapabilities, onTagClickEvent)
            }
            // Uses the same flag as the constraint set, so the banner child exists only when its
            // reference was created.
            if (bannerVisible) {
                Column(modifier = Modifier
                    .layoutId("tabBarViewBottomBannerLayoutId")) {
                    // bannerVisible can only turn true when a capability exists, and this check
                    // also gives the smart cast the call needs.
                    if (navigationCapability != null) {
                        navigationCapability.RenderContent()
                    }
                }
            }
            // Declared last but positioned by constraints rather than order; the navigation host
            // gets the same capability list as the bar.
            Column(modifier = Modifier
                .layoutId("tabBarViewContainerLayoutId")) {
                Navigation(bottomNavigationBarCapabilities = bottomNavigationBarCapabilities)
            }
        }
    }

}
