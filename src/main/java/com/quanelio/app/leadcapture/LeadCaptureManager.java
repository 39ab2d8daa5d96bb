/*
 * Contract for sending a lead's contact details; the Completable reports only success or failure.
 */
package com.quanelio.app.leadcapture;

import io.reactivex.Completable;

public interface LeadCaptureManager {
    Completable submitLeadCaptureInfo(LeadCaptureInfo leadCaptureInfo);
}
