package com.quanelio.core.extension

// The properties of Int_Extension.kt in the forms callers use them (`2.getDip()`, `getDip(16)`,
// `height.FromPxToDip`); each one is the property itself.

fun Int.getDip(): Int = dip

@JvmName("getDipOf")
fun getDip(value: Int): Int = value.dip

inline val Int.FromPxToDip: Int
    get() = fromPxToDip
