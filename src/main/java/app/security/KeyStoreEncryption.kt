/*
 * Encrypts and decrypts strings as Base64 text with an AES-GCM key held in the Android key store.
 * Encryption puts a random 12-byte IV in front of the ciphertext. Decryption reads that IV back
 * and, if the tag check fails, retries the whole buffer under a fixed IV. Every cipher comes from
 * createCipher, which gets the key through the lazily cached keyStore. On certain key failures it
 * deletes and regenerates the key once and records that in private shared preferences.
 */
package app.security

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.minonia.android.util.Logger
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.ProviderException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import encryption.EncryptionConfig

@TargetApi(Build.VERSION_CODES.M)
class KeyStoreEncryption(
    private val log: Logger,
    private val context: Context,
    private val encryptionConfigurable: EncryptionConfig
) : StringCipher {

    companion object {
        private const val TAG = "KeyStoreEncryption"
        private const val CONST_KEY_ALIAS = "data"
        private const val PREF_NAME = "KeyStoreEncryption"
        private const val PREF_KEY_KEYSTORE_REGENERATED = "pref_key_keystore_regenerated"
        private const val CONST_AES_TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_LENGTH = 12
    }

    private val secureRandom = SecureRandom()

    override fun encrypt(data: String?): String? {
        if (data.isNullOrEmpty()) return data
        val iv = ByteArray(IV_LENGTH)
        secureRandom.nextBytes(iv)
        return createCipher(Cipher.ENCRYPT_MODE, iv)?.let { cipher ->
            val bytes = data.toByteArray(Charset.forName("UTF-8"))
            // Layout is the IV, then the ciphertext with its 16-byte tag: a 2-byte input gives 12
            // + 2 + 16 = 30 bytes before Base64. A null cipher yields null.
            Base64.encodeToString(iv + cipher.doFinal(bytes), Base64.NO_PADDING)
        }
    }

    override fun decrypt(data: String?): String? {
        if (data.isNullOrEmpty()) return data
        return try {
            val bytes = Base64.decode(data, Base64.NO_PADDING)
            val plain = try {
                decryptWithPrefixedIv(bytes)
            } catch (e: AEADBadTagException) {
                createCipher(Cipher.DECRYPT_MODE)?.doFinal(bytes)
            }
            plain?.let { String(it, Charsets.UTF_8) }
        } catch (e: Exception) {
            log.e(TAG, "decrypt", e)
            null
        }
    }

    private fun decryptWithPrefixedIv(bytes: ByteArray): ByteArray? {
        // When no bytes are left for ciphertext after the IV, the tag exception sends decrypt to
        // its fallback.
        if (bytes.size <= IV_LENGTH) throw AEADBadTagException()
        val iv = bytes.copyOfRange(0, IV_LENGTH)
        return createCipher(Cipher.DECRYPT_MODE, iv)?.doFinal(bytes, IV_LENGTH, bytes.size - IV_LENGTH)
    }

    /**
     * Set to null after the key entry is deleted, so the next getKeyStore call reloads the key
     * store and generates a fresh key.
     */
    private var keyStore: KeyStore? = null

    /**
     * GCM without padding; randomized encryption is not required, so the key store accepts the IVs
     * this class supplies when encrypting.
     */
    fun createKeySpec(): KeyGenParameterSpec {
        return KeyGenParameterSpec.Builder(
            CONST_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setRandomizedEncryptionRequired(false)
            .build()
    }

    fun createCipher(mode: Int): Cipher? {
        // Fixed 12-byte IV, used by decrypt for buffers that have no IV prefix.
        return createCipher(mode, "abc123efg456".toByteArray(Charset.forName("UTF-8")))
    }

    private fun createCipher(mode: Int, iv: ByteArray): Cipher? {
        val cipher = Cipher.getInstance(CONST_AES_TRANSFORMATION)
        val ivSpec = GCMParameterSpec(128, iv)
        try {
            // getKeyStore runs inside this try, so a ProviderException rethrown by loadKeyStore
            // also reaches the regeneration branch.
            cipher.init(mode, getKeyStore().getKey(CONST_KEY_ALIAS, null), ivSpec)
        } catch (e: Exception) {
            log.e(TAG, "encryptByteArray(): ${e.javaClass.name}: $e")
            // Only these three key failures lead to regeneration. Other init errors are logged
            // and rethrown here.
            if (e is InvalidKeyException || e is UnrecoverableKeyException || e is ProviderException) {
                // The key entry is dropped and regenerated only once; later failures are rethrown or ignored
                var canRetryWithRegenerate = false
                log.e(
                    TAG,
                    "canRetryAfterInvalidKeyException(): " +
                        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                            .getBoolean(PREF_KEY_KEYSTORE_REGENERATED, false)
                )
                if (!context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                        .getBoolean(PREF_KEY_KEYSTORE_REGENERATED, false)
                ) {
                    // The next getKeyStore call generates a new key, so data encrypted under the
                    // old key no longer decrypts.
                    keyStore?.deleteEntry(CONST_KEY_ALIAS)
                    keyStore = null
                    context.getSharedPreferences(
                        PREF_NAME,
                        Context.MODE_PRIVATE
                    ).edit().putBoolean(PREF_KEY_KEYSTORE_REGENERATED, true).apply()
                    canRetryWithRegenerate = true
                }
                if (!canRetryWithRegenerate) {
                    // Once the single regeneration has been used, the config chooses between a
                    // null cipher and rethrowing.
                    if (encryptionConfigurable.ignoreKeyFailures()) return null
                    else throw e
                }
                // This call sits outside the try, so a failure with the new key goes straight to
                // the caller.
                cipher.init(mode, getKeyStore().getKey(CONST_KEY_ALIAS, null), ivSpec)
            } else {
                throw e
            }
        }
        return cipher
    }

    /**
     * Synchronized, so only one caller loads the key store at a time; if the load returns null
     * this throws, and the next call tries again.
     */
    @Synchronized
    fun getKeyStore(): KeyStore {
        if (keyStore == null) {
            keyStore = loadKeyStore()
        }
        return keyStore ?: throw IllegalStateException("no android key store")
    }

    fun loadKeyStore(): KeyStore? {
        return try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            if (!keyStore.containsAlias(CONST_KEY_ALIAS)) {
                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore"
                )
                keyGenerator.init(createKeySpec())
                keyGenerator.generateKey()
            }
            keyStore
        } catch (e: ProviderException) {
            throw e
        } catch (e: Exception) {
            log.e(TAG, "getAndroidKeyStore", e)
            null
        }
    }
}
