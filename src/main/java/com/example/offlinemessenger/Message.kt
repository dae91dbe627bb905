/*
 * Holds one chat message with its sender, direction and creation time in milliseconds.
 */
package com.example.offlinemessenger

data class Message(
    val text: String,
    val senderName: String,
    val isFromMe: Boolean,
    val timestamp: Long = System.currentTimeMillis()
)
