/*
 * Nests two Exception subclasses for capability service conflicts and missing services, each built
 * from a CapabilityIdentifier.
 */
package com.minonia.mobilecomponents.android.common.service

import app.capability.CapabilityIdentifier

sealed class CapabilityError {
    class ConflictingService(identifier: CapabilityIdentifier) : Exception()
    class ServiceNotFound(identifier: CapabilityIdentifier) : Exception()
}
