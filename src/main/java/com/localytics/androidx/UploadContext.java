/*
 * Marker interface with no methods, which ProfilesUploadThread passes to UploadThread's
 * constructor.
 */
package com.localytics.androidx;

interface UploadContext {
}
