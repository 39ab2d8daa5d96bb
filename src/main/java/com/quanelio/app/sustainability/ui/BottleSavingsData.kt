/*
 * Values for one BottleSavingsItem: the saved bottle count and an image resource id.
 */
package com.quanelio.app.sustainability.ui

class BottleSavingsData(
    val savings:Int,
    val image:Int
)
