/*
 * Selects which of two banner layouts BannerItem inflates.
 */
package com.quanelio.ui.adapt;

public enum BannerType {
    INFO,
    SUCCESS
}
