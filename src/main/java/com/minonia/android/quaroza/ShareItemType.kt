package com.minonia.android.quaroza

/**
 * The kind of item a share holds. The constants are spelled as the share service's JSON "type"
 * value, which is how Gson writes and reads them.
 */
enum class ShareItemType {
    file,
    folder,
    playlist
}
