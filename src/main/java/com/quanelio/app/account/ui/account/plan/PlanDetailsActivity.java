/*
 * Hosts either the contract details or the plan change in the activity's content area. A boolean
 * intent extra picks which one, only the first time the activity is created. From the details,
 * showChangePlan swaps in the plan change for a given plan, with animations and a back-stack
 * entry, so Back returns to the details.
 */
package com.quanelio.app.account.ui.account.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanelio.app.base.BaseActivity;
import com.quanelio.ui.FragmentAnimations;

/**
 * Contract details ({@link PlanDetailsFragment}) and the plan change ({@link ChangePlanFragment}).
 */
public class PlanDetailsActivity extends BaseActivity {

    private static final String ARG_CHANGE_PLAN = "arg.ChangePlan";

    /** no plan selected: the change shows the first plan that can be changed */
    private static final int NO_PLAN_ID = -1;

    public static Intent makeIntent(Context context) {
        return new Intent(context, PlanDetailsActivity.class);
    }

    public static Intent makeIntentChangePlan(Context context) {
        return makeIntent(context).putExtra(ARG_CHANGE_PLAN, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // After re-creation the fragment manager has already restored the content fragment, so a
        // new one is added only when none is there.
        if (fragmentManager.findFragmentById(android.R.id.content) == null) {
            final Fragment fragment = getIntent().getBooleanExtra(ARG_CHANGE_PLAN, false)
                    ? ChangePlanFragment.newInstance(NO_PLAN_ID)
                    : PlanDetailsFragment.create();
            fragmentManager.beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commitNow();
        }
    }

    public void showChangePlan(int planId) {
        // Allowing state loss keeps the commit from throwing after state is saved. The replacement
        // can then be lost if the activity is re-created.
        FragmentAnimations.CONTENT_INOUT_POP
                .beginTransaction(getSupportFragmentManager())
                .replace(android.R.id.content, ChangePlanFragment.newInstance(planId))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
