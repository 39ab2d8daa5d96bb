/*
 * Holds the title, description and image resource id for a slide.
 */
package com.quanelio.app.delivery.ui.main2

class SlideData(
    val title: String,
    val description: String,
    val image: Int,
)
