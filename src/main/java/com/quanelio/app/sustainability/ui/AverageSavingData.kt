/*
 * Values for one AverageSavingsItem row; a null or empty header hides it.
 */
package com.quanelio.app.sustainability.ui

class AverageSavingData(
    val header: String?,
    val title: String,
    val savings: Double,
    val description: String,
    val image: Int
)
