/*
 * Gives this device a Tink hybrid-encryption keyset and keeps peers' public keysets, so text can
 * be encrypted for a peer and decrypted by this device. Construction registers the hybrid key
 * types, then loads the keyset from app storage or generates and saves one. getMyPublicKey exports
 * only the public half as Base64 to send to a peer. setPeerPublicKey stores the peer's key, which
 * encryptMessage needs before it can encrypt. Failures come back as null or are dropped instead of
 * being thrown.
 */
package com.example.offlinemessenger

import android.content.Context
import android.util.Base64

import com.google.crypto.tink.BinaryKeysetReader
import com.google.crypto.tink.BinaryKeysetWriter
import com.google.crypto.tink.CleartextKeysetHandle
import com.google.crypto.tink.HybridDecrypt
import com.google.crypto.tink.HybridEncrypt
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.hybrid.HybridConfig

import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.charset.StandardCharsets

class SecurityManager(private val context: Context) {

    private var myKeysetHandle: KeysetHandle? = null
    /**
     * Keyed by endpoint id; a later key for the same id replaces the earlier one.
     */
    private var peerPublicKeysetHandles = mutableMapOf<String, KeysetHandle>()

    init {
        // Must run before loadOrCreateKeys, because generating the keyset and getting its
        // primitives need the hybrid key types registered.
        HybridConfig.register()
        loadOrCreateKeys()
    }

    private fun loadOrCreateKeys() {
        val keyFile = File(context.filesDir, "my_key_set.cfg")
        try {
            if (keyFile.exists()) {
                // Reads back the bytes that the else branch wrote on an earlier run, so the same
                // key pair survives restarts.
                myKeysetHandle = CleartextKeysetHandle.read(BinaryKeysetReader.withBytes(keyFile.readBytes()))
            } else {
                myKeysetHandle = KeysetHandle.generateNew(KeyTemplates.get("DHKEM_X25519_HKDF_SHA256_HKDF_SHA256_AES_256_GCM"))
                val outputStream = ByteArrayOutputStream()
                // Serialized into a byte buffer first, so the file is written in a single call.
                CleartextKeysetHandle.write(myKeysetHandle, BinaryKeysetWriter.withOutputStream(outputStream))
                keyFile.writeBytes(outputStream.toByteArray())
            }
        } catch (e: Exception) {
            // Fall back to a fresh in-memory keyset that is not persisted
            myKeysetHandle = KeysetHandle.generateNew(KeyTemplates.get("DHKEM_X25519_HKDF_SHA256_HKDF_SHA256_AES_256_GCM"))
        }
    }

    fun getMyPublicKey(): String {
        val outputStream = ByteArrayOutputStream()
        // writeNoSecret accepts only keysets without secret material, so the public half is taken
        // before writing.
        myKeysetHandle?.publicKeysetHandle?.writeNoSecret(BinaryKeysetWriter.withOutputStream(outputStream))
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
    }

    fun setPeerPublicKey(endpointId: String, publicKeyBase64: String) {
        try {
            // A malformed Base64 string or keyset throws here, so the call is ignored and any
            // earlier key for this endpoint stays in place.
            val publicKeyBytes = Base64.decode(publicKeyBase64, Base64.NO_WRAP)
            val peerKeysetHandle = KeysetHandle.readNoSecret(BinaryKeysetReader.withBytes(publicKeyBytes))
            peerPublicKeysetHandles[endpointId] = peerKeysetHandle
        } catch (e: Exception) { }
    }

    // Returns null when no key is known for the peer or encryption fails
    fun encryptMessage(endpointId: String, message: String): String? {
        return try {
            val peerKeysetHandle = peerPublicKeysetHandles[endpointId] ?: return null
            val encrypter = peerKeysetHandle.getPrimitive(HybridEncrypt::class.java)
            // The associated data is null, so decryptMessage must also pass null, which it does.
            val ciphertext = encrypter.encrypt(message.toByteArray(StandardCharsets.UTF_8), null)
            Base64.encodeToString(ciphertext, Base64.NO_WRAP)
        } catch (e: Exception) { null }
    }

    // Returns null when no own keyset is available or decryption fails
    fun decryptMessage(ciphertextBase64: String): String? {
        return try {
            // The early return inside try yields null before any decoding is attempted.
            val decrypter = myKeysetHandle?.getPrimitive(HybridDecrypt::class.java) ?: return null
            val ciphertext = Base64.decode(ciphertextBase64, Base64.NO_WRAP)
            val plaintext = decrypter.decrypt(ciphertext, null)
            String(plaintext, StandardCharsets.UTF_8)
        } catch (e: Exception) { null }
    }
}
