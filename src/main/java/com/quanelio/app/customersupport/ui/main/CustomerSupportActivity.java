/*
 * An activity that shows a CustomerSupportFragment in its content view, created through
 * makeIntent.
 */
package com.quanelio.app.customersupport.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanelio.app.base.BaseActivity;

public class CustomerSupportActivity extends BaseActivity {

    public static Intent makeIntent(Context context) {
        return new Intent(context, CustomerSupportActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager has already restored the fragment,
        // and this check keeps a second copy from being added.
        final Fragment fragment = fragmentManager.findFragmentById(android.R.id.content);
        if (fragment == null) {
            final CustomerSupportFragment addFragment = CustomerSupportFragment.newInstance(false);
            // commitNow runs the transaction at once, so the fragment is attached before onCreate
            // returns.
            fragmentManager.beginTransaction()
                    .add(android.R.id.content, addFragment)
                    .commitNow();
        }
    }
}
