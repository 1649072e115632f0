package com.quaberen.utils

import com.tencent.mmkv.MMKV

/**
 * All callers get the storage instance through this one accessor.
 */
object KV {
    // Default MMKV instance, shared across processes
    fun get(): MMKV = MMKV.defaultMMKV()
}
