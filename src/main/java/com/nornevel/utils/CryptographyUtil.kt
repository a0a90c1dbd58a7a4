/*
 * Creates AES keys in the Android KeyStore and builds AES/CBC/PKCS7 ciphers from them for two
 * uses: a password under the "keystore_alias" key and message text under the "drafts_key" key.
 * getKeyGenSpec and then generateSecretKey must run for an alias before any cipher getter uses it,
 * because getSecretKey casts the KeyStore lookup directly. The password and draft ciphers keep
 * their IV in WeaveEncryptedSharedPreference. encryptMessageData instead returns the IV to the
 * caller alongside the ciphertext. Ciphertexts and IVs travel as Base64 strings.
 */
package com.nornevel.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import com.nornevel.prefs.WeaveEncryptedSharedPreference

import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

object CryptographyUtil {

    private const val ANDROID_KEY_STORE = "AndroidKeyStore"

    /**
     * The spec allows only CBC with PKCS7 padding and a 256-bit key, so every cipher built from
     * such a key must ask for that same mode and padding, or the KeyStore refuses to initialise
     * it.
     */
    @JvmStatic
    fun getKeyGenSpec(alias: String): KeyGenParameterSpec {
        // Set the alias of the entry in Android KeyStore where the key will appear
        // and the constrains (purposes) in the constructor of the Builder
        return KeyGenParameterSpec.Builder(
                alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setKeySize(256)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build()
    }

    @JvmStatic
    fun generateSecretKey(keyGenParameterSpec: KeyGenParameterSpec?, alias: String) {
        try {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore.load(null)
            // Checking the alias first keeps an existing key on repeated calls, so data encrypted
            // earlier stays decryptable.
            if (!keyStore.containsAlias(alias)) {
                // Generate the key if there is no existing instance
                val keyGenerator = KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES,
                        ANDROID_KEY_STORE
                )
                keyGenerator.init(keyGenParameterSpec)
                keyGenerator.generateKey()
            }
        } catch (e: Exception) {
            // Failures are only printed and the caller gets no signal; a later getSecretKey for
            // that alias then fails.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun deleteKeys() {
        try {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore.load(null)
            // Removes both aliases this object uses. Afterwards nothing encrypted under them can
            // be decrypted, and generateSecretKey must run again before any cipher getter.
            keyStore.deleteEntry("drafts_key")
            keyStore.deleteEntry("keystore_alias")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getSecretKey(alias: String): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        // Before the keystore can be accessed, it must be loaded.
        keyStore.load(null)
        // getKey gives null for an unknown alias and this cast then throws, so generateSecretKey
        // must have run for the alias.
        return keyStore.getKey(alias, null) as SecretKey
    }

    /**
     * ***********************************************************
     * DECRYPTION AND ENCRYPTION
     * ***********************************************************
     */

    @JvmStatic
    fun getEncryptionCipher(alias: String): Cipher {
        val cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
        )
        // Encrypt mode with no IV lets the provider pick a random IV, which is read back on the
        // next line. For CBC it is 16 bytes, which Base64 turns into 24 characters plus the line
        // break that Base64.DEFAULT appends.
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(alias))
        val iv = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
        val sharedPrefs = WeaveEncryptedSharedPreference.getInstance()
        // There is a single IV slot for passwords, and each call overwrites it. Only the
        // ciphertext from the latest call can later be decrypted with getDecryptionCipher.
        sharedPrefs.iv = iv
        return cipher
    }

    @JvmStatic
    fun getEncryptionDraftCipher(alias: String): Cipher {
        val cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
        )
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(alias))
        val iv = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
        val sharedPrefs = WeaveEncryptedSharedPreference.getInstance()
        // Uses its own slot, draftsIv, separate from the password IV, with the same rule: the
        // latest call wins.
        sharedPrefs.draftsIv = iv
        return cipher
    }

    @JvmStatic
    fun getDecryptionDraftCipher(alias: String): Cipher {
        val sharedPrefs = WeaveEncryptedSharedPreference.getInstance()
        val draftsIv = sharedPrefs.draftsIv
        // Reverses the Base64 encoding from getEncryptionDraftCipher. It must yield the same 16
        // bytes used to encrypt, or doFinal typically fails its padding check.
        val iv = Base64.decode(draftsIv.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        val dCipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
        )
        dCipher.init(Cipher.DECRYPT_MODE, getSecretKey(alias), IvParameterSpec(iv))
        return dCipher
    }

    @JvmStatic
    fun getDecryptionCipher(alias: String): Cipher {
        val sharedPrefs = WeaveEncryptedSharedPreference.getInstance()
        // Reads the IV written by the most recent getEncryptionCipher call.
        val iv = Base64.decode(sharedPrefs.iv.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        val dCipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
        )
        dCipher.init(Cipher.DECRYPT_MODE, getSecretKey(alias), IvParameterSpec(iv))
        return dCipher
    }

    @JvmStatic
    private fun encryptData(cipher: Cipher, dataToEncrypt: String): ByteArray {
        // PKCS7 pads to the next 16-byte block: a 5-byte UTF-8 string gives 16 bytes of
        // ciphertext, and a 16-byte string gives 32.
        return cipher.doFinal(dataToEncrypt.toByteArray(Charsets.UTF_8))
    }

    @JvmStatic
    fun encryptPassword(text: String): String {
        // Throws if the key is missing, whereas decryptPassword returns null in that case.
        val cipher = getEncryptionCipher("keystore_alias")
        val encodedBytes = encryptData(cipher, text)
        return Base64.encodeToString(encodedBytes, Base64.DEFAULT)
    }

    @JvmStatic
    fun decryptPassword(text: String): String? {
        // Any failure, such as bad Base64, a missing key or a padding mismatch after the stored IV
        // changed, yields null instead of an exception.
        return try {
            val cipher = getDecryptionCipher("keystore_alias")
            val decodedData = Base64.decode(text.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            String(cipher.doFinal(decodedData), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun encryptMessageData(text: String): Pair<String, String> {
        val cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
        )
        // The IV is not saved to preferences here; the caller must store both parts of the
        // returned pair to decrypt later.
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey("drafts_key"))
        val iv = Base64.encodeToString(cipher.iv, Base64.DEFAULT)
        val encryptedDraft = encryptData(cipher, text)
        // First comes the Base64 ciphertext, then the Base64 IV, in the same order as the
        // arguments of decryptMessageData.
        return Pair(Base64.encodeToString(encryptedDraft, Base64.DEFAULT), iv)
    }

    @JvmStatic
    fun decryptMessageData(encryptedText: String, ivText: String): String? {
        return try {
            val dIv = Base64.decode(ivText.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            val dCipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
            // Uses the same "drafts_key" key as the draft cipher getters, but takes its IV from
            // the caller rather than from preferences.
            dCipher.init(Cipher.DECRYPT_MODE, getSecretKey("drafts_key"), IvParameterSpec(dIv))
            String(dCipher.doFinal(Base64.decode(encryptedText.toByteArray(Charsets.UTF_8), Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }
}
