/*
 * Implements SaltConfigurationModuleWrapper by supplying one basic module and four media modules.
 * Thumbnail and preview modules come from the caller; video MPEG4 and music modules are built from
 * the basic configuration with their ModuleKind. All five are stored in the companion object, so
 * the getters on any instance return the values from the most recent construction.
 */
package com.minonia.android.obtazo.sdk

import com.minonia.salt.c.ModuleKind
import com.minonia.salt.configuration.modules.BasicConfigurationModule
import com.minonia.salt.configuration.modules.MediaConfigurationModuleImpl
import com.minonia.salt.configuration.modules.MediaConfiguration
import com.minonia.salt.configuration.modules.MediaConfigurationModule
import com.minonia.salt.configuration.modules.SaltConfigurationModuleWrapper

class ObtaZoSaltConfigurationModuleWrapper(configuration: BasicConfigurationModule,
                                                thumbnailConfiguration: MediaConfiguration,
                                                previewConfiguration: MediaConfiguration) :
        SaltConfigurationModuleWrapper {

    /**
     * These fields are shared by all instances, and a getter called before any construction throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        private lateinit var basicConfigModule: BasicConfigurationModule
        private lateinit var thumbnailConfigurationModule: MediaConfigurationModule
        private lateinit var previewConfigurationModule: MediaConfigurationModule
        private lateinit var videoMpeg4ConfigurationModule: MediaConfigurationModule
        private lateinit var musicConfigurationModule: MediaConfigurationModule
    }

    /**
     * Each construction overwrites all five shared modules.
     */
    init {
        basicConfigModule = configuration
        thumbnailConfigurationModule = thumbnailConfiguration
        previewConfigurationModule = previewConfiguration
        // A new module is created on every construction, not reused.
        videoMpeg4ConfigurationModule = MediaConfigurationModuleImpl(configuration, ModuleKind.VIDEO_MPEG4)
        musicConfigurationModule = MediaConfigurationModuleImpl(configuration, ModuleKind.MUSIC)
    }

    override fun getBasicConfigModule(): BasicConfigurationModule {
        return basicConfigModule
    }

    override fun getMusicConfigurationModule(): MediaConfigurationModule {
        return musicConfigurationModule
    }

    override fun getPreviewConfigurationModule(): MediaConfigurationModule {
        return previewConfigurationModule
    }

    override fun getThumbnailConfigurationModule(): MediaConfigurationModule {
        return thumbnailConfigurationModule
    }

    override fun getVideoMpeg4ConfigurationModule(): MediaConfigurationModule {
        return videoMpeg4ConfigurationModule
    }
}
