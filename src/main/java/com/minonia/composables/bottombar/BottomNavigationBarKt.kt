/*
 * Draws a bottom navigation bar from a list of tab capabilities and moves the navigation
 * controller between tab routes. The bar reads the controller from the composition local, so a
 * provider must wrap it. A tab is marked selected when any destination in the current entry's
 * hierarchy has a route equal to the tab's title. Tapping an enabled tab first reports it to the
 * caller, then navigates through navigateToTab, which pops to the graph's start destination while
 * saving state.
 */
package com.minonia.composables.bottombar

import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import com.minonia.composables.LocalNavController
import com.minonia.pcloud.android.syncdrive.R

@Composable
fun BottomNavigationBar(
    bottomBarVisibility: Boolean,
    bottomNavigationBarCapabilities: List<BottomNavigationCapability>,
    onTagClickEvent: (bottomNavigationCapability: BottomNavigationCapability) -> Unit,
) {
    // When the bar is hidden, nothing is composed, so the controller is not read and no back stack
    // flow is collected.
    if (bottomBarVisibility) {
        BottomNavigation(
            backgroundColor = colorResource(R.color.composable_bottom_menu_background),
        ) {
            val navController = LocalNavController.current
            // The flow is collected as state, so the bar recomposes on each navigation. The value
            // is null until the first emission, so at first no tab is selected.
            val navBackStackEntry by navController.currentBackStackEntryFlow
                .collectAsState(
                    initial = null,
                )
            val currentDestination: NavDestination? = navBackStackEntry?.destination
            // The hierarchy holds the destination and its parent graphs. For example, a
            // destination inside a nested graph with route "Files" still selects the tab titled
            // "Files".
            bottomNavigationBarCapabilities.forEach { capability ->
                val selected =
                    currentDestination?.hierarchy?.any { it.route == capability.title } ?: false
                val labelColor: Color
                val iconColor: Color
                val isEnabled = capability.isEnabled
                val navigationModel = capability.titleStyle
                // Enabled tabs switch the label colour by selection. Disabled tabs give both label
                // and icon the disabled colour, whether selected or not.
                if (isEnabled) {
                    if (selected) {
                        labelColor =
                            colorResource(
                                R.color.composable_bottom_menu_item_label_selected,
                            )
                    } else {
                        labelColor = colorResource(R.color.composable_bottom_menu_off_state)
                    }
                    // Unselected icons use the off-state colour, while selected icons take
                    // navigationModel.color through selectedContentColor.
                    iconColor = colorResource(R.color.composable_bottom_menu_off_state)
                } else {
                    labelColor = colorResource(R.color.composable_bottom_menu_disabled_state)
                    iconColor = labelColor
                }
                BottomNavigationItem(
                    icon = {
                        Icon(
                            painter = painterResource(navigationModel.style),
                            contentDescription = null,
                        )
                    },
                    label = {
                        Text(
                            text = stringResource(navigationModel.size),
                            color = labelColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = navigationModel.titleTextStyle,
                        )
                    },
                    selected = selected,
                    selectedContentColor = colorResource(navigationModel.color),
                    unselectedContentColor = iconColor,
                    alwaysShowLabel = true,
                    onClick = {
                        if (isEnabled) {
                            onTagClickEvent(capability)
                            // The handler runs before navigation, and it runs again even when the
                            // tab that was tapped is already selected.
                            navController.navigateToTab(capability.title, true)
                        }
                    },
                )
            }
        }
    }
}

/**
 * Popping to the start destination with saveState, together with restoreState, keeps each tab's
 * own back stack across switches.
 */
fun NavController.navigateToTab(tabRoute: String, isRestoreState: Boolean) {
    val navOptions =
        navOptions {
            // If the graph has no start route, no popUpTo is set, and the earlier entries stay on
            // the back stack.
            graph.startDestinationRoute?.let { startDestination ->
                popUpTo(startDestination) {
                    saveState = true
                }
            }

            // Avoid multiple copies of the same destination when
            // re-selecting the same item
            launchSingleTop = true
            // Restore the previously saved state of the tab if requested
            restoreState = isRestoreState
        }
    navigate(tabRoute, navOptions)
}
