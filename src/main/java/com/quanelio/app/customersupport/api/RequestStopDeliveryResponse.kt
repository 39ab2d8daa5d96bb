/*
 * Adds no members. Its constructor passes message, alert and google_review unchanged to
 * RequestGoogleReviewResponse, whose behaviour it inherits.
 */
package com.quanelio.app.customersupport.api

import com.quanelio.app.customersupport.api._common.RequestGoogleReviewResponse
import com.quanelio.app.delivery.DeliveryAlert

class RequestStopDeliveryResponse(message: String?,
              alert: DeliveryAlert?,
              google_review: RequestGoogleReviewResponse.GoogleReview?)
    : RequestGoogleReviewResponse(message, alert, google_review)
