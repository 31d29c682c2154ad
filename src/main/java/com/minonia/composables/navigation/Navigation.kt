package com.minonia.composables.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.minonia.composables.LocalNavController
import com.minonia.composables.bottombar.BottomNavigationCapability
import listitems.TextItem

/**
 * Generates a [NavHost] for all the given bottom navigation capabilities,
 * starting at the route of the first one
 */
@Composable
fun Navigation(bottomNavigationBarCapabilities: List<BottomNavigationCapability>) {
    // first() throws when the list is empty, so at least one capability is required.
    NavHost(
        navController = LocalNavController.current,
        startDestination = bottomNavigationBarCapabilities.first().title
    ) {
        bottomNavigationBarCapabilities.forEach { addDestination(this, it) }
    }
}

/**
 * Adds destinations recursively for the given [TextItem] and its navigable children
 */
fun addDestination(navGraphBuilder: NavGraphBuilder, navigableCapability: TextItem) {
    // Only TextItem children become destinations; other child types are skipped.
    val childNavigableCapabilities = navigableCapability.children.filterIsInstance<TextItem>()
    val route = navigableCapability.title
    if(childNavigableCapabilities.isNotEmpty()) {
        // A parent with navigable children becomes a nested graph, e.g. route "Settings" starts at
        // "Settings_start", which renders the parent itself.
        val startRoute = "${route}_start"
        navGraphBuilder.navigation(startRoute, route) {
            composable(startRoute) { backStackEntry -> CompositionLocalProvider(LocalNavArguments provides argumentsOf(backStackEntry)) { navigableCapability.RenderContent()} }
            childNavigableCapabilities.forEach { addDestination(this, it) }
        }
    } else {
        // Leaves render directly; their back stack arguments reach the content through
        // LocalNavArguments.
        navGraphBuilder.composable(route) { backStackEntry -> CompositionLocalProvider(LocalNavArguments provides argumentsOf(backStackEntry)) { navigableCapability.RenderContent()} }
    }
}

/**
 * Each back stack entry's arguments, read once: the navigation library hands a new copy at each read, and a page
 * removes the request it handled (page, key) from them, which must hold for the entry's later compositions.
 */
private val entryArguments = java.util.WeakHashMap<NavBackStackEntry, Bundle?>()

private fun argumentsOf(entry: NavBackStackEntry): Bundle? = entryArguments.getOrPut(entry) { entry.arguments }
