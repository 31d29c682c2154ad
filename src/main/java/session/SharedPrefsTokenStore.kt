/*
 * Stores session tokens encrypted in two SharedPreferences files, ch_prefs and system_session,
 * under different key names in each. Values are encrypted with StringCipher on write and decrypted
 * on read. Each write goes to both files through separate apply calls, so the two files are
 * updated asynchronously and not atomically.
 */
package session

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.security.StringCipher

class SharedPrefsTokenStore(private val context: Context, private val encryption: StringCipher) : TokenStore {

    // Each getter reads "ch_prefs" first and falls back to "system_session" when the value is empty.
    override fun getRefreshToken(): String? {
        val refreshToken = encryption.decrypt(chPrefs.getString("refresh_token", null))
        return if (TextUtils.isEmpty(refreshToken)) {
            // The fallback is taken when the ch_prefs value decrypts to null or to an empty
            // string.
            encryption.decrypt(systemSessionPrefs.getString("refreshToken", null))
        } else {
            refreshToken
        }
    }

    override fun getNabToken(): String? {
        val nabToken = encryption.decrypt(chPrefs.getString("nab_token", null))
        return if (TextUtils.isEmpty(nabToken)) {
            encryption.decrypt(systemSessionPrefs.getString("nabToken", null))
        } else {
            nabToken
        }
    }

    override fun getSlToken(): String? {
        val slToken = encryption.decrypt(chPrefs.getString("sl_token", null))
        return if (TextUtils.isEmpty(slToken)) {
            // The sl token falls back to the system_session key dvToken, which is the key
            // setDvToken writes.
            encryption.decrypt(systemSessionPrefs.getString("dvToken", null))
        } else {
            slToken
        }
    }

    // Each setter writes the encrypted value to both preference files.
    override fun setDvToken(dvToken: String?) {
        systemSessionPrefs.edit().putString("dvToken", encryption.encrypt(dvToken)).apply()
        // The same value lands under sl_token in ch_prefs, and getSlToken reads it from there.
        chPrefs.edit().putString("sl_token", encryption.encrypt(dvToken)).apply()
    }

    override fun setRefreshToken(refreshToken: String?) {
        systemSessionPrefs.edit().putString("refreshToken", encryption.encrypt(refreshToken)).apply()
        chPrefs.edit().putString("refresh_token", encryption.encrypt(refreshToken)).apply()
    }

    override fun setNabToken(nabToken: String?) {
        systemSessionPrefs.edit().putString("nabToken", encryption.encrypt(nabToken)).apply()
        chPrefs.edit().putString("nab_token", encryption.encrypt(nabToken)).apply()
    }

    override fun clearNabToken() {
        // Clearing stores an encrypted empty string rather than removing the key.
        setNabToken("")
    }

    override fun clearTokens() {
        // Only the dv/sl token and the refresh token are cleared here; the nab token needs
        // clearNabToken.
        setDvToken("")
        setRefreshToken("")
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. The preferences object is looked up from the context on each
     * access rather than cached.
     */
    val chPrefs: SharedPreferences get() = context.getSharedPreferences("ch_prefs", 0)

    val systemSessionPrefs: SharedPreferences get() = context.getSharedPreferences("system_session", 0)
}
