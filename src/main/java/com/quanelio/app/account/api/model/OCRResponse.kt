/*
 * Describes one job: string timestamps, status, queue and type, progress counters, attempts and
 * nested Input and Output. Every property is nullable, so readers must handle any absent value.
 */
package com.quanelio.app.account.api.model

data class OCRResponse(
    val attempts: Int?,
    val created_at: String?,
    val finished_at: String?,
    val id: Int?,
    val input: Input?,
    val job_id: String?,
    val output: Output?,
    val progress_max: Int?,
    val progress_now: Int?,
    val queue: String?,
    val started_at: String?,
    val status: String?,
    val type: String?,
    val updated_at: String?
)
