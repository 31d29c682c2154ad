/*
 * User actions in the song picker: choosing a song or opening the picker.
 */
package app.music3

import app.music.MusicItem

interface EvneViaContract {
    fun onSongSelected(item: MusicItem)
    fun onPickerOpen()
}
