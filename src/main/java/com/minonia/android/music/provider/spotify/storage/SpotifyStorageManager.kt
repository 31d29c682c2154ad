/*
 * Persists Spotify state in the given SharedPreferences: a set of MusicItem values stored as one
 * Gson JSON string, and an access token with an absolute expiry in epoch milliseconds.
 * saveAccessToken turns a lifetime in seconds into that expiry, and getAccessToken returns an
 * empty string once the expiry has passed.
 */
package com.minonia.android.music.provider.spotify.storage

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.music.MusicItem
import java.util.concurrent.TimeUnit

class SpotifyStorageManager(private val preferences: SharedPreferences) {

    // ---------------------------------------- Constants --------------------------------------------

    companion object {
        // Preferences key
        private const val PREF_KEY_SPOTIFY_MUSIC = "slideshows_spotify_music_pref_key"
        private const val PREF_KEY_ACCESS_TOKEN = "access_token"
        private const val PREF_KEY_EXPIRES_AT = "expires_at"
    }

    // ---------------------------------------- Preferences ------------------------------------------

    fun getMusicItems(): MutableSet<MusicItem> {
        var musicList: MutableSet<MusicItem> = mutableSetOf()
        val gson = Gson()
        val json: String? = preferences.getString(PREF_KEY_SPOTIFY_MUSIC, "")
        if (json != null) {
            if (json.isNotEmpty()) {
                val type = object : TypeToken<Set<MusicItem>>() {}.type
                // The TypeToken keeps the generic element type at runtime, so Gson builds
                // MusicItem objects; a missing or empty preference gives an empty set.
                musicList = gson.fromJson(json, type)
            }
        }
        return musicList
    }

    fun getAccessToken(): String {
        val accessToken: String? = preferences.getString(PREF_KEY_ACCESS_TOKEN, null)
        val expiresAt: Long = preferences.getLong(PREF_KEY_EXPIRES_AT, 0)
        // A token saved at time T with expiresIn 3600 gets expiresAt T + 3,600,000 ms, and any
        // read after that returns an empty string.
        return if (accessToken == null || expiresAt < System.currentTimeMillis()) ""
        else accessToken
    }

    fun clearAccessToken() {
        // Only the token is removed; getAccessToken needs a token as well as a future expiry.
        preferences.edit().remove(PREF_KEY_ACCESS_TOKEN).apply()
    }

    fun saveAccessToken(accessToken: String?, expiresIn: Long?) {
        // A null expiresIn counts as zero, so the token is already due to expire when it is saved.
        val expiresAt = TimeUnit.SECONDS.toMillis(expiresIn ?: 0) + System.currentTimeMillis()
        preferences.edit().putString(PREF_KEY_ACCESS_TOKEN, accessToken).putLong(PREF_KEY_EXPIRES_AT, expiresAt).apply()
    }

    fun saveMusicItems(musicList: MutableSet<MusicItem>) {
        val gson = Gson()
        val json: String = gson.toJson(musicList)
        preferences.edit().putString(PREF_KEY_SPOTIFY_MUSIC, json).apply()
    }
}
