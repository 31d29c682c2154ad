package com.minonia.android.tagging.api.model

/**
 * The tagging service's answer to a request for the files of a person: the person's file lists and the
 * marker of the next page.
 */
class FilesByPerson : FilesBy()
