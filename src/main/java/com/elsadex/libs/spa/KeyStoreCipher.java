/*
 * Encrypts strings to Base64 text and back with an AES-GCM key kept in the Android keystore under
 * a fixed alias. The constructor opens the keystore, generates the key if it is absent, then
 * prepares one encrypt and one decrypt cipher that later calls reuse. Both ciphers share one
 * 12-byte IV and a 128-bit tag. Failures are printed and turned into a null result, after which
 * both ciphers are rebuilt.
 */
package com.elsadex.libs.spa;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

final class KeyStoreCipher {
    private Cipher encryptCipher;
    private Cipher decryptCipher;
    private KeyStore keyStore;

    private Context context;

    /**
     * Twelve-byte IV passed to both ciphers; decryption only succeeds for data produced with the
     * same key and this same IV.
     */
    private static final byte[] iv = new byte[] { 0x37, 0x36, 0x35, 0x34, 0x33, 0x32,
                                                  0x31, 0x30, 0x2F, 0x2E, 0x2D, 0x2C };

    private void initCiphers() {
        try {
            Key key = keyStore.getKey("FujifilmEncryption", null);
            encryptCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                 KeyProperties.BLOCK_MODE_GCM + "/" + KeyProperties.ENCRYPTION_PADDING_NONE);

            decryptCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                    KeyProperties.BLOCK_MODE_GCM + "/" + KeyProperties.ENCRYPTION_PADDING_NONE);
            // The 128-bit tag makes each ciphertext 16 bytes longer than its plaintext: five UTF-8
            // bytes become 21 bytes, which Base64 turns into 28 characters.
            encryptCipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
            decryptCipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, iv));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final String encrypt(String plaintext) {
        try {
            byte[] ciphertext =
                    encryptCipher.doFinal(plaintext.getBytes("UTF8"));
            // Base64.DEFAULT inserts line breaks, including a trailing newline; decrypt decodes
            // with the same flag.
            return Base64.encodeToString(ciphertext, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            // Reinitialise the ciphers after a failure
            initCiphers();
            return null;
        }
    }

    final String decrypt(String ciphertext) {
        // An empty string yields null without touching the cipher; a null argument throws
        // NullPointerException here, outside the try.
        if (ciphertext.isEmpty())
            return null;

        try {
            byte[] encryptedBytes = Base64.decode(ciphertext, Base64.DEFAULT);
            byte[] decryptedBytes = decryptCipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, "UTF8");
        } catch (Exception e) {
            e.printStackTrace();
            // Reinitialise the ciphers after a failure
            initCiphers();
            return null;
        }
    }

    private void createKey() throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchProviderException {

        KeyGenerator keyGenerator = KeyGenerator.getInstance
                (KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

        keyGenerator.init(new KeyGenParameterSpec.Builder("FujifilmEncryption",
                KeyProperties.PURPOSE_ENCRYPT |
                        KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes("GCM")
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setRandomizedEncryptionRequired(false)
                .build());
        keyGenerator.generateKey();
    }

    KeyStoreCipher(Context context) {
        try {
            this.context   = context;
            this.keyStore  = KeyStore.getInstance("AndroidKeyStore");
            this.keyStore.load(null);
            try {
                if (!this.keyStore.containsAlias("FujifilmEncryption") ) {
                    createKey();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even if key creation failed. If the keystore itself failed to load, this line
            // is skipped and the ciphers stay null, so encrypt and decrypt then return null
            // through their catch blocks.
            this.initCiphers();

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
