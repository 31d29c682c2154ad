/*
 * Declares encrypt and decrypt, each mapping a String to a String.
 */
package app.security;

public interface StringCipher {
    String decrypt(String str);

    String encrypt(String str);
}
