package com.minonia.mobilecomponents.android.ixvavio.apis.base.data

import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConnectivity
import app.retrofit.Logger

/**
 * Parameters for all BaseSubApi Browser classes
 * @param [connectivity] -> Connectivity
 * @param [logger] -> Logger
 */
public data class BaseBrowserParams(
    val connectivity: DvConnectivity,
    val logger: Logger
)
