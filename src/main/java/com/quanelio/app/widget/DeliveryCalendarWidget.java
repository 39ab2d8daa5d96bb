/*
 * Holder that cannot be instantiated and whose static update accepts any object and does nothing.
 */
package com.quanelio.app.widget;

public abstract class DeliveryCalendarWidget {

  private DeliveryCalendarWidget() {
  }

  public static void update(Object o) {
  }
}
