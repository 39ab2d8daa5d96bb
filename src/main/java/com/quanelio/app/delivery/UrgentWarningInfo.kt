package com.quanelio.app.delivery

/**
 * The "adjust your plan" warning of the urgent-delivery screen,
 * mapped from `UrgentDeliveryInfoResponse.UrgentWarningInfo`.
 */
class UrgentWarningInfo(
    val image: String?,
    val title: String?,
    val texts: List<String>?,
    val asteriskText: String?,
    val primaryButton: String?,
    val secondaryButton: String?,
    val link: String?
)
