/*
 * Holds the defaults of the literals named for SecurityManager (an Int, a key-file name and two
 * copies of one key-template string) and returns each through an accessor. Every accessor follows
 * the same sequence: check isLiveLiteralsEnabled, return the private default if the flag is off,
 * otherwise create the State from liveLiteral once, cache it in a private nullable var and return
 * its value. No entry shares state with another entry or with the NearbyManager object, even where
 * the defaults are equal.
 */
@file:OptIn(InternalComposeApi::class)

package com.example.offlinemessenger

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literals of SecurityManager.kt; while live literals are enabled each value is read through a cached State.
@LiveLiteralFileInfo(file = "C:/Users/devuser/Downloads/xdme_offline_messenger_v14_final (8)/app/src/main/kotlin/com/example/offlinemessenger/SecurityManager.kt")
internal object `LiveLiterals$SecurityManagerKt` {
  /**
   * Default 8 under the key "Int$class-SecurityManager". It is separate from the NearbyManager
   * object's own 8 because the keys differ.
   */
  private var `Int$class_SecurityManager`: Int = 8
  private var `State$Int$class_SecurityManager`: State<Int>? = null

  @LiveLiteralInfo(key = "Int\$class-SecurityManager", offset = -1)
  @Suppress("PrivatePropertyName")
  fun `Int$class_SecurityManager`(): Int {
    // When live literals are off this returns 8 without touching the cache, even if a State was
    // cached earlier.
    if (!isLiveLiteralsEnabled) {
      return `Int$class_SecurityManager`
    }
    var state = `State$Int$class_SecurityManager`
    if (state == null) {
      state = liveLiteral("Int\$class-SecurityManager", `Int$class_SecurityManager`)
      `State$Int$class_SecurityManager` = state
    }
    return state.value
  }

  /**
   * The same string is the default of two entries: this one is keyed to the catch path of
   * loadOrCreateKeys, and the one below to its else-if-try path. The two can therefore diverge
   * while live literals are on.
   */
  private var `String$arg_0$call_get$arg_0$call_generateNew$arg_0$call_$set_myKeysetHandle$$catch$fun_loadOrCreateKeys$class_SecurityManager`:
      String = "ECIES_P256_HKDF_HMAC_SHA256_AES128_GCM"
  private var `State$String$arg_0$call_get$arg_0$call_generateNew$arg_0$call_$set_myKeysetHandle$$catch$fun_loadOrCreateKeys$class_SecurityManager`:
      State<String>? = null

  @LiveLiteralInfo(key = "String\$arg-0\$call-get\$arg-0\$call-generateNew\$arg-0\$call-\$set-myKeysetHandle\$\$catch\$fun-loadOrCreateKeys\$class-SecurityManager",
      offset = 1385)
  @Suppress("PrivatePropertyName")
  fun `String$arg_0$call_get$arg_0$call_generateNew$arg_0$call_$set_myKeysetHandle$$catch$fun_loadOrCreateKeys$class_SecurityManager`():
      String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_0$call_get$arg_0$call_generateNew$arg_0$call_$set_myKeysetHandle$$catch$fun_loadOrCreateKeys$class_SecurityManager`
    }
    var state = `State$String$arg_0$call_get$arg_0$call_generateNew$arg_0$call_$set_myKeysetHandle$$catch$fun_loadOrCreateKeys$class_SecurityManager`
    if (state == null) {
      // The first enabled call seeds the State with "ECIES_P256_HKDF_HMAC_SHA256_AES128_GCM" and
      // stores it; later calls read that State and never call liveLiteral again for this key.
      state = liveLiteral("String\$arg-0\$call-get\$arg-0\$call-generateNew\$arg-0\$call-\$set-myKeysetHandle\$\$catch\$fun-loadOrCreateKeys\$class-SecurityManager",
          `String$arg_0$call_get$arg_0$call_generateNew$arg_0$call_$set_myKeysetHandle$$catch$fun_loadOrCreateKeys$class_SecurityManager`)
      `State$String$arg_0$call_get$arg_0$call_generateNew$arg_0$call_$set_myKeysetHandle$$catch$fun_loadOrCreateKeys$class_SecurityManager` = state
    }
    return state.value
  }

  private var `String$arg_0$call_get$arg_0$call_generateNew$arg_0$call_$set_myKeysetHandle$$else$if$try$fun_loadOrCreateKeys$class_SecurityManager`:
      String = "ECIES_P256_HKDF_HMAC_SHA256_AES128_GCM"
  private var `State$String$arg_0$call_get$arg_0$call_generateNew$arg_0$call_$set_myKeysetHandle$$else$if$try$fun_loadOrCreateKeys$class_SecurityManager`:
      State<String>? = null

  /**
   * This key must stay identical to the liveLiteral argument below. Only the branch part of the
   * key (else-if-try here, catch above) separates this entry from the previous one.
   */
  @LiveLiteralInfo(key = "String\$arg-0\$call-get\$arg-0\$call-generateNew\$arg-0\$call-\$set-myKeysetHandle\$\$else\$if\$try\$fun-loadOrCreateKeys\$class-SecurityManager",
      offset = 918)
  @Suppress("PrivatePropertyName")
  fun `String$arg_0$call_get$arg_0$call_generateNew$arg_0$call_$set_myKeysetHandle$$else$if$try$fun_loadOrCreateKeys$class_SecurityManager`():
      String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_0$call_get$arg_0$call_generateNew$arg_0$call_$set_myKeysetHandle$$else$if$try$fun_loadOrCreateKeys$class_SecurityManager`
    }
    var state = `State$String$arg_0$call_get$arg_0$call_generateNew$arg_0$call_$set_myKeysetHandle$$else$if$try$fun_loadOrCreateKeys$class_SecurityManager`
    if (state == null) {
      state = liveLiteral("String\$arg-0\$call-get\$arg-0\$call-generateNew\$arg-0\$call-\$set-myKeysetHandle\$\$else\$if\$try\$fun-loadOrCreateKeys\$class-SecurityManager",
          `String$arg_0$call_get$arg_0$call_generateNew$arg_0$call_$set_myKeysetHandle$$else$if$try$fun_loadOrCreateKeys$class_SecurityManager`)
      `State$String$arg_0$call_get$arg_0$call_generateNew$arg_0$call_$set_myKeysetHandle$$else$if$try$fun_loadOrCreateKeys$class_SecurityManager` = state
    }
    return state.value
  }

  /**
   * Default "my_keyset.bin". With live literals off it is returned as is; with them on it is only
   * the starting value of the State.
   */
  private var `String$arg_1$call_$init$$val_keyFile$fun_loadOrCreateKeys$class_SecurityManager`:
      String = "my_keyset.bin"
  private var `State$String$arg_1$call_$init$$val_keyFile$fun_loadOrCreateKeys$class_SecurityManager`:
      State<String>? = null

  @LiveLiteralInfo(key = "String\$arg-1\$call-\$init\$\$val-keyFile\$fun-loadOrCreateKeys\$class-SecurityManager",
      offset = 644)
  @Suppress("PrivatePropertyName")
  fun `String$arg_1$call_$init$$val_keyFile$fun_loadOrCreateKeys$class_SecurityManager`():
      String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_1$call_$init$$val_keyFile$fun_loadOrCreateKeys$class_SecurityManager`
    }
    var state = `State$String$arg_1$call_$init$$val_keyFile$fun_loadOrCreateKeys$class_SecurityManager`
    if (state == null) {
      state = liveLiteral("String\$arg-1\$call-\$init\$\$val-keyFile\$fun-loadOrCreateKeys\$class-SecurityManager",
          `String$arg_1$call_$init$$val_keyFile$fun_loadOrCreateKeys$class_SecurityManager`)
      `State$String$arg_1$call_$init$$val_keyFile$fun_loadOrCreateKeys$class_SecurityManager` = state
    }
    // Example: with the flag enabled, the first call creates the State at "my_keyset.bin" and
    // returns it. A second call reads the same State, so if the runtime changed the value in
    // between, the new text is returned.
    return state.value
  }
}
