/*
 * Encryption helpers: a streaming AES-CBC encryptor that prefixes a random IV, and RSA-OAEP
 * encryption of a byte array with a PEM public key, which writeEncryptedFile stores in a file.
 */
package app.security;

import android.util.Base64;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class CryptoHelper {
    public final CipherOutputStream createEncryptingStream(OutputStream os, SecretKey key) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        // AES in CBC mode with PKCS5 padding from the provider named "BC"; getInstance throws
        // NoSuchProviderException if it is not installed.
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding", "BC");
        // 16 bytes is the AES block size, the IV length CBC requires. A fresh random IV is made
        // for each stream and written ahead of the ciphertext, so a reader can decrypt it.
        byte[] ivBytes = new byte[16];
        new SecureRandom().nextBytes(ivBytes);
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        // Mode 1 is Cipher.ENCRYPT_MODE.
        c.init(1, key, ivSpec);
        // The IV goes straight to os before wrapping, so it is stored unencrypted; the caller must
        // close the returned stream, since only close emits the final padded block.
        os.write(ivBytes);
        return new CipherOutputStream(os, c);
    }

    public final byte[] encryptWithPublicKey(byte[] data, String certificate) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Strips the PEM header, only when a newline follows it, and the footer, leaving the
        // base64 body of an X.509 SubjectPublicKeyInfo key for decoding.
        String sPublicKeyDer = certificate.replace("-----BEGIN PUBLIC KEY-----\n", "").replace("-----END PUBLIC KEY-----", "");
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        byte[] keyBytes = Base64.decode(sPublicKeyDer, 0);
        PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
        // OAEP with SHA-256 limits input to the key size minus 66 bytes: a 2048-bit key (256
        // bytes) takes at most 190 bytes of data and always yields 256 bytes of output.
        Cipher cipher = Cipher.getInstance("RSA/NONE/OAEPwithSHA-256andMGF1Padding", "BC");
        cipher.init(1, publicKey);
        return cipher.doFinal(data);
    }

    public final void writeEncryptedFile(String filePathname, byte[] data, String certificate) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // The file is opened with append false, which truncates it before encryption runs, so
            // if encryption throws, the file is left empty.
            fos = new FileOutputStream(filePathname, false);
            bos = new BufferedOutputStream(fos);
            bos.write(encryptWithPublicKey(data, certificate));
            bos.flush();
        } finally {
            // Closing the buffered stream first flushes it and closes fos; the second call closes
            // fos again, and closeQuietly discards any exception from either.
            closeQuietly(bos);
            closeQuietly(fos);
        }
    }

    final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }
}
