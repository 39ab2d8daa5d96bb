package com.quanelio.app.customersupport.ui.summermove

// What the customer can do for the summer: stop the deliveries or have them at another address
enum class SummerMoveOption {
    StopDelivery,
    ChangeAddress
}
