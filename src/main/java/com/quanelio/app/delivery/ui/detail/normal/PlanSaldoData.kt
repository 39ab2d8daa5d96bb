/*
 * Plain value that pairs a description text with a drawable resource id, which
 * SimpleDescriptionItem shows as an icon.
 */
package com.quanelio.app.delivery.ui.detail.normal

class PlanSaldoData(val description: String, val icon: Int)
