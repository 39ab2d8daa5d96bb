package com.quanelio.app.delivery

/**
 * The alert that a delivery request answers with (title, message and the label of its button).
 */
class DeliveryAlert(
    val title: String?,
    val message: String?,
    val action: String?
)
