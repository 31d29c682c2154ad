package com.minonia.android.tagging.api.model

/**
 * The tagging service's answer to a request for the files with a tag: the tag's file lists and the marker
 * of the next page.
 */
class FilesByTag : FilesBy()
