/*
 * Lists the three kinds of slide this package can show.
 */
package com.quanelio.app.delivery.ui.main2

enum class SlideType {
  DELIVERY_TRIAL,
  COFFEE_ADVANTAGES,
  HOW_WE_COMPENSATE,
}
