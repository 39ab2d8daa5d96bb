/*
 * Carries one integer job status identifier returned for OCR validation.
 */
package com.quanelio.app.account.api.model

data class ValidateOCR(
    val jobStatusId: Int
)
