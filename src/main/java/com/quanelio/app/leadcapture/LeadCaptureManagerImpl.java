/*
 * Sends lead capture details as form fields through the injected LeadCaptureApi, reporting only
 * completion. The api field is filled by field injection after construction, so it is null until
 * injection has run.
 */
package com.quanelio.app.leadcapture;

import com.quanelio.app.leadcapture.api.LeadCaptureApi;
import com.quanelio.core.api.RequestBodyBuilder;
import com.quanelio.core.utils.StringUtils;

import io.reactivex.Completable;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.RequestBody;

@Singleton
class LeadCaptureManagerImpl implements LeadCaptureManager {
    @Inject
    LeadCaptureApi api;

    @Inject
    LeadCaptureManagerImpl() {
    }

    @Override
    public Completable submitLeadCaptureInfo(LeadCaptureInfo leadCaptureInfo) {

        RequestBody requestBody = RequestBodyBuilder.create()
                .formData("name", leadCaptureInfo.name())
                .formData("email", leadCaptureInfo.email())
                .formData("cp", leadCaptureInfo.postalCode())
                .formData("phone", StringUtils.keepDigitsOnly(leadCaptureInfo.phone()))
                .build();

        // ignoreElement drops the ApiResponse, so callers learn only whether the request completed
        // or errored; Retrofit runs the call when the result is subscribed.
        return api.submit(requestBody)
                .ignoreElement();

    }

}
