/*
 * Holds parsed signature metadata alongside an in-memory public-key cache. Every file-name lookup
 * goes through getSignature, so signatures must be assigned before getPublicKeyUrl or
 * getSignatureValue is called.
 */
package com.minonia.mobilecomponents.android.snc.model

class SignatureResponseHolder {
    var signatures: Signatures? = null
    var signatureUrl: String? = null
    var isSignatureVerificationRequired = false

    // Caches downloaded public keys by key.
    private val publicKeyMap = HashMap<String, ByteArray>()

    // Returns the last signature whose filename matches fileName, or null.
    private fun getSignature(fileName: String): Signature? {
        var foundSignature: Signature? = null
        // The !! throws NullPointerException while signatures is still null, and entries with a
        // null filename are skipped.
        for (sign in signatures!!.signature) {
            if (sign.filename != null && fileName == sign.filename) {
                foundSignature = sign
            }
        }
        return foundSignature
    }

    fun getPublicKeyUrl(fileName: String): String? {
        val foundSignature = getSignature(fileName)
        return foundSignature?.publickey
    }

    // Returns "invalid" if no signature matches fileName.
    fun getSignatureValue(fileName: String): String {
        val foundSignature = getSignature(fileName)
        // A missing match yields a non-null placeholder, so callers cannot tell it apart by
        // nullness.
        val value: String = if (foundSignature != null) {
            foundSignature.value
        } else {
            "invalid"
        }
        return value
    }

    fun getPublicKey(key: String): ByteArray? {
        return publicKeyMap[key]
    }

    fun setPublicKey(key: String, publicKey: ByteArray) {
        // Setting an existing key replaces its bytes; getPublicKey returns null for keys never
        // set.
        publicKeyMap[key] = publicKey
    }
}
