/*
 * Supplies the thumbnail recipe name, taking it from the config manager's current recipe when that
 * recipe has a non-blank name and otherwise returning the given default. It registers itself as a
 * config listener when built, and each config change re-reads the recipe into the cached name.
 */
package com.bridato.syncdrive.android.model.gui.description.dto

import recipe.Recipe2
import com.minonia.android.util.Logger
import apiconfig.SncConfigManager

class ThumbnailRecipeProvider(
    private val log: Logger,
    private val defaultThumbnailRecipe: String,
    private val apiConfigManager: SncConfigManager
) : Recipe2,
    SncConfigManager.ConfigListener {
    private var cachedRecipeName: String? = null

    init {
        apiConfigManager.addConfigListener(this)
    }

    private fun initThumbnailRecipe(): String {
        val recipe = apiConfigManager.recipe
        log.v(TAG, "initThumbnailRecipe(), recipe: %s", recipe)
        if (recipe == null || recipe.name == null || recipe.name!!.isBlank()) {
            log.v(TAG, "initThumbnailRecipe(), DEFAULT_RECIPE")
            return defaultThumbnailRecipe
        } else {
            cachedRecipeName = recipe.getName()
            log.v(TAG, "initThumbnailRecipe(), set recipe.name: %s", cachedRecipeName)
            return recipe.getName()!!
        }
    }

    override fun getName(): String {
        // The default is never cached, so while no named recipe exists every call asks the config
        // manager again.
        return cachedRecipeName ?: initThumbnailRecipe().let { cachedRecipeName ?: it }
    }

    override fun onConfigChanged() {
        log.v(TAG, "onConfigChanged()")
        initThumbnailRecipe()
    }

    companion object {
        private val TAG = "b"
    }
}
