/*
 * Supplies the TaggingEnrollmentApi that TaggingApiClient reads on every enrollment request.
 */
package app.storage.provider

import tagging.api.TaggingEnrollmentApi

interface TaggingServiceProvider {

    val api: TaggingEnrollmentApi
}
