/*
 * Sets the two @Inject fields of LeadCaptureFragment from their providers. The fields are
 * package-private, so this class in the same package assigns them directly. Each injectMembers
 * call asks each provider for a value once, the manager first and the validators second. The
 * static helpers let callers inject a single field with a value they already hold, without using
 * the providers.
 */
package com.quanelio.app.leadcapture.ui.input;

import com.quanelio.app.leadcapture.LeadCaptureManager;
import com.quanelio.core.InputValidators;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeadCaptureFragment_MembersInjector implements MembersInjector<LeadCaptureFragment> {

    private final Provider<LeadCaptureManager> leadCaptureManagerProvider;
    private final Provider<InputValidators> inputValidatorsProvider;

    public LeadCaptureFragment_MembersInjector(Provider<LeadCaptureManager> leadCaptureManagerProvider, Provider<InputValidators> inputValidatorsProvider) {
        this.leadCaptureManagerProvider = leadCaptureManagerProvider;
        this.inputValidatorsProvider = inputValidatorsProvider;
    }

    public static MembersInjector<LeadCaptureFragment> create(Provider<LeadCaptureManager> leadCaptureManagerProvider, Provider<InputValidators> inputValidatorsProvider) {
        return new LeadCaptureFragment_MembersInjector(leadCaptureManagerProvider, inputValidatorsProvider);
    }

    @Override
    public void injectMembers(LeadCaptureFragment instance) {
        injectLeadCaptureManager(instance, leadCaptureManagerProvider.get());
        injectInputValidators(instance, inputValidatorsProvider.get());
    }

    /**
     * Plain field assignment with no null check, so a null argument leaves the field null.
     */
    public static void injectLeadCaptureManager(LeadCaptureFragment instance, LeadCaptureManager leadCaptureManager) {
        instance.leadCaptureManager = leadCaptureManager;
    }


    public static void injectInputValidators(LeadCaptureFragment instance, InputValidators inputValidators) {
        instance.inputValidators = inputValidators;
    }
}
