/*
 * Three capability identifiers built from fixed string keys; the description and profile items
 * below return two of them.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup

import app.capability.CapabilityIdentifier

val backUpStatusCapability = CapabilityIdentifier("BACK_UP_STATUS_CAPABILITY")

val backUpStatusProfile = CapabilityIdentifier("BACK_UP_STATUS_PROFILE")

val backUpStatusDescriptionCapability = CapabilityIdentifier("BACK_UP_STATUS_DESCRIPTION_CAPABILITY")
