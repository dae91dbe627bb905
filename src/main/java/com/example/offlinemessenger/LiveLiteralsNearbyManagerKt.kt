/*
 * Holds the default value of each literal named for NearbyManager and hands it out through a
 * zero-argument accessor, so callers get the literal by calling a function rather than reading a
 * constant. Each literal has three parts: a private backing var with the default, a private
 * nullable State cache, and the public accessor. On every call the accessor checks the runtime
 * flag isLiveLiteralsEnabled. When the flag is off it returns the default directly; when it is on
 * it gets a State from liveLiteral once, under a key, and reuses it. The file-wide opt-in is
 * needed because these runtime members are marked InternalComposeApi.
 */
@file:OptIn(InternalComposeApi::class)

package com.example.offlinemessenger

import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

// Literals of NearbyManager.kt; while live literals are enabled each value is read through a cached State.
@LiveLiteralFileInfo(file = "C:/Users/devuser/Downloads/xdme_offline_messenger_v14_final (8)/app/src/main/kotlin/com/example/offlinemessenger/NearbyManager.kt")
internal object `LiveLiterals$NearbyManagerKt` {
  /**
   * Default for the Boolean literal. The accessor returns it whenever live literals are off and
   * also seeds the State with it; nothing in this object reassigns it.
   */
  private var `Boolean$arg_0$call_setLowPower$$this$call_build$val_discoveryOptions$fun_startDiscovery$class_NearbyManager`: Boolean = false
  /**
   * Stays null until the accessor first runs with live literals on; after that it holds the State
   * for this key for the life of the object.
   */
  private var `State$Boolean$arg_0$call_setLowPower$$this$call_build$val_discoveryOptions$fun_startDiscovery$class_NearbyManager`: State<Boolean>? = null

  /**
   * This key must match, character for character, the string passed to liveLiteral below. Both
   * spell the path with hyphens while the function name uses underscores, so an edit to one has to
   * be copied to the other.
   */
  @LiveLiteralInfo(key = "Boolean\$arg-0\$call-setLowPower\$\$this\$call-build\$val-discoveryOptions\$fun-startDiscovery\$class-NearbyManager", offset = 1955)
  @Suppress("PrivatePropertyName")
  fun `Boolean$arg_0$call_setLowPower$$this$call_build$val_discoveryOptions$fun_startDiscovery$class_NearbyManager`():
      Boolean {
    // The flag is read on every call, before the cache. If live literals are turned off after a
    // State was cached, this returns false from the backing var and ignores the cached State.
    if (!isLiveLiteralsEnabled) {
      return `Boolean$arg_0$call_setLowPower$$this$call_build$val_discoveryOptions$fun_startDiscovery$class_NearbyManager`
    }
    // Copied to a local so that the null check and the final read use one reference, and so Kotlin
    // can treat it as non-null after the assignment inside the if.
    var state = `State$Boolean$arg_0$call_setLowPower$$this$call_build$val_discoveryOptions$fun_startDiscovery$class_NearbyManager`
    if (state == null) {
      // On the first enabled call, liveLiteral receives the key and the current default, so the
      // State starts at false and afterwards reflects whatever value the runtime holds for that
      // key.
      state = liveLiteral("Boolean\$arg-0\$call-setLowPower\$\$this\$call-build\$val-discoveryOptions\$fun-startDiscovery\$class-NearbyManager",
          `Boolean$arg_0$call_setLowPower$$this$call_build$val_discoveryOptions$fun_startDiscovery$class_NearbyManager`)
      // Because the State is cached, liveLiteral is called only once per key; later calls go
      // straight to reading the State.
      `State$Boolean$arg_0$call_setLowPower$$this$call_build$val_discoveryOptions$fun_startDiscovery$class_NearbyManager` = state
    }
    // Returns the current literal. For example, with the flag on and no change made under this
    // key, this returns false, the seeded default.
    return state.value
  }

  /**
   * Default 8 for the Int literal keyed to the class itself; it is served the same way as the
   * Boolean above.
   */
  private var `Int$class_NearbyManager`: Int = 8
  private var `State$Int$class_NearbyManager`: State<Int>? = null

  /**
   * This entry carries offset -1 where the other entries carry positive offsets; the accessor body
   * never reads the offset.
   */
  @LiveLiteralInfo(key = "Int\$class-NearbyManager", offset = -1)
  @Suppress("PrivatePropertyName")
  fun `Int$class_NearbyManager`(): Int {
    // When live literals are off this returns 8 straight from the backing var, and no State is
    // created.
    if (!isLiveLiteralsEnabled) {
      return `Int$class_NearbyManager`
    }
    var state = `State$Int$class_NearbyManager`
    if (state == null) {
      // Seeds the State with 8; from then on callers get whatever value is held under
      // "Int$class-NearbyManager".
      state = liveLiteral("Int\$class-NearbyManager", `Int$class_NearbyManager`)
      `State$Int$class_NearbyManager` = state
    }
    return state.value
  }

  /**
   * Default "MSG:". Its key names sendMessage and differs from the key of the "KEY:" entry below,
   * so the two prefixes are served separately.
   */
  private var `String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$branch$if$fun_sendMessage$class_NearbyManager`:
      String = "MSG:"
  private var `State$String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$branch$if$fun_sendMessage$class_NearbyManager`:
      State<String>? = null

  @LiveLiteralInfo(key = "String\$0\$str\$\$\$this\$call-toByteArray\$arg-0\$call-fromBytes\$val-payload\$branch\$if\$fun-sendMessage\$class-NearbyManager",
      offset = 2950)
  @Suppress("PrivatePropertyName")
  fun `String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$branch$if$fun_sendMessage$class_NearbyManager`():
      String {
    // Example for "MSG:": with live literals off this returns "MSG:". On the first enabled call a
    // State seeded with "MSG:" is created and stored, and every later enabled call returns that
    // State's current value.
    if (!isLiveLiteralsEnabled) {
      return `String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$branch$if$fun_sendMessage$class_NearbyManager`
    }
    var state = `State$String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$branch$if$fun_sendMessage$class_NearbyManager`
    if (state == null) {
      state = liveLiteral("String\$0\$str\$\$\$this\$call-toByteArray\$arg-0\$call-fromBytes\$val-payload\$branch\$if\$fun-sendMessage\$class-NearbyManager",
          `String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$branch$if$fun_sendMessage$class_NearbyManager`)
      `State$String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$branch$if$fun_sendMessage$class_NearbyManager` = state
    }
    return state.value
  }

  /**
   * Default "KEY:", kept under its own key that names sendPublicKey. Changing the value under that
   * key leaves "MSG:" untouched, because each accessor owns a separate State.
   */
  private var `String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$fun_sendPublicKey$class_NearbyManager`:
      String = "KEY:"
  private var `State$String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$fun_sendPublicKey$class_NearbyManager`:
      State<String>? = null

  @LiveLiteralInfo(key = "String\$0\$str\$\$\$this\$call-toByteArray\$arg-0\$call-fromBytes\$val-payload\$fun-sendPublicKey\$class-NearbyManager",
      offset = 3402)
  @Suppress("PrivatePropertyName")
  fun `String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$fun_sendPublicKey$class_NearbyManager`():
      String {
    if (!isLiveLiteralsEnabled) {
      return `String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$fun_sendPublicKey$class_NearbyManager`
    }
    var state = `State$String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$fun_sendPublicKey$class_NearbyManager`
    if (state == null) {
      // Seeds the State with "KEY:" on first enabled use; the prefix stays "KEY:" until a value
      // arrives under this key.
      state = liveLiteral("String\$0\$str\$\$\$this\$call-toByteArray\$arg-0\$call-fromBytes\$val-payload\$fun-sendPublicKey\$class-NearbyManager",
          `String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$fun_sendPublicKey$class_NearbyManager`)
      `State$String$0$str$$$this$call_toByteArray$arg_0$call_fromBytes$val_payload$fun_sendPublicKey$class_NearbyManager` = state
    }
    return state.value
  }

  /**
   * "local" is also the default of the startDiscovery entry below. The two keys differ, so each
   * entry gets its own State, and the two may hold different values while live literals are on.
   */
  private var `String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`:
      String = "local"
  private var `State$String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`:
      State<String>? = null

  @LiveLiteralInfo(key = "String\$arg-0\$call-invoke\$fun-\$anonymous\$\$arg-0\$call-addOnFailureListener\$fun-startAdvertising\$class-NearbyManager",
      offset = 1735)
  @Suppress("PrivatePropertyName")
  fun `String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`():
      String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`
    }
    var state = `State$String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`
    if (state == null) {
      state = liveLiteral("String\$arg-0\$call-invoke\$fun-\$anonymous\$\$arg-0\$call-addOnFailureListener\$fun-startAdvertising\$class-NearbyManager",
          `String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`)
      `State$String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager` = state
    }
    return state.value
  }

  /**
   * Same text as the startAdvertising "local" entry, but with its own backing var, its own cache
   * and its own key.
   */
  private var `String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`:
      String = "local"
  private var `State$String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`:
      State<String>? = null

  @LiveLiteralInfo(key = "String\$arg-0\$call-invoke\$fun-\$anonymous\$\$arg-0\$call-addOnFailureListener\$fun-startDiscovery\$class-NearbyManager",
      offset = 2247)
  @Suppress("PrivatePropertyName")
  fun `String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`():
      String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`
    }
    var state = `State$String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`
    if (state == null) {
      state = liveLiteral("String\$arg-0\$call-invoke\$fun-\$anonymous\$\$arg-0\$call-addOnFailureListener\$fun-startDiscovery\$class-NearbyManager",
          `String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`)
      `State$String$arg_0$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager` = state
    }
    return state.value
  }

  /**
   * This message text is the default of three entries, keyed to requestConnection,
   * startAdvertising and startDiscovery. The three accessors are independent, so editing the
   * default here changes only this one.
   */
  private var `String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_requestConnection$class_NearbyManager`:
      String = "Searching For Users ... Please wait 10 seconds"
  private var `State$String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_requestConnection$class_NearbyManager`:
      State<String>? = null

  @LiveLiteralInfo(key = "String\$arg-1\$call-invoke\$fun-\$anonymous\$\$arg-0\$call-addOnFailureListener\$fun-requestConnection\$class-NearbyManager",
      offset = 2657)
  @Suppress("PrivatePropertyName")
  fun `String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_requestConnection$class_NearbyManager`():
      String {
    // When live literals are off this returns the full message text from the backing var, and no
    // State is created.
    if (!isLiveLiteralsEnabled) {
      return `String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_requestConnection$class_NearbyManager`
    }
    var state = `State$String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_requestConnection$class_NearbyManager`
    if (state == null) {
      state = liveLiteral("String\$arg-1\$call-invoke\$fun-\$anonymous\$\$arg-0\$call-addOnFailureListener\$fun-requestConnection\$class-NearbyManager",
          `String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_requestConnection$class_NearbyManager`)
      `State$String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_requestConnection$class_NearbyManager` = state
    }
    return state.value
  }

  /**
   * Same text as the requestConnection entry, kept under a key that names startAdvertising and the
   * second argument of the failure callback.
   */
  private var `String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`:
      String = "Searching For Users ... Please wait 10 seconds"
  private var `State$String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`:
      State<String>? = null

  @LiveLiteralInfo(key = "String\$arg-1\$call-invoke\$fun-\$anonymous\$\$arg-0\$call-addOnFailureListener\$fun-startAdvertising\$class-NearbyManager",
      offset = 1744)
  @Suppress("PrivatePropertyName")
  fun `String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`():
      String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`
    }
    var state = `State$String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`
    if (state == null) {
      state = liveLiteral("String\$arg-1\$call-invoke\$fun-\$anonymous\$\$arg-0\$call-addOnFailureListener\$fun-startAdvertising\$class-NearbyManager",
          `String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager`)
      `State$String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startAdvertising$class_NearbyManager` = state
    }
    return state.value
  }

  /**
   * Third copy of the message text, kept under a key that names startDiscovery; its State is
   * separate from the other two.
   */
  private var `String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`:
      String = "Searching For Users ... Please wait 10 seconds"
  private var `State$String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`:
      State<String>? = null

  @LiveLiteralInfo(key = "String\$arg-1\$call-invoke\$fun-\$anonymous\$\$arg-0\$call-addOnFailureListener\$fun-startDiscovery\$class-NearbyManager",
      offset = 2256)
  @Suppress("PrivatePropertyName")
  fun `String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`():
      String {
    if (!isLiveLiteralsEnabled) {
      return `String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`
    }
    var state = `State$String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`
    if (state == null) {
      state = liveLiteral("String\$arg-1\$call-invoke\$fun-\$anonymous\$\$arg-0\$call-addOnFailureListener\$fun-startDiscovery\$class-NearbyManager",
          `String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager`)
      `State$String$arg_1$call_invoke$fun_$anonymous$$arg_0$call_addOnFailureListener$fun_startDiscovery$class_NearbyManager` = state
    }
    // With live literals on, this returns whatever is currently held under the startDiscovery key,
    // starting from the same message text the other two entries default to.
    return state.value
  }
}
