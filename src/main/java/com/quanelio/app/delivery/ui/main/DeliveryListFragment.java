/*
 * Hosts a month-by-month delivery list. On first view creation it adds a DeliveryListMonthFragment
 * for the current month to its child container. displayMonth, called through DeliveryNavigator,
 * replaces that child with another month and animates forward or back by comparing the two months.
 * Visibility and update events are passed on to whichever child is in the container.
 */
package com.quanelio.app.delivery.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanelio.R;
import com.quanelio.app.main.MainFragment;
import com.quanelio.ui.FragmentAnimations;

import org.threeten.bp.YearMonth;

@Deprecated
public class DeliveryListFragment extends MainFragment implements DeliveryNavigator {

    /**
     * Used when the month shown next is later than the current one.
     */
    private static final FragmentAnimations ANIMATIONS_FORWARD =
            FragmentAnimations.CONTENT_INOUT;

    /**
     * Used for an earlier month, and also for the same month, because isAfter is false then.
     */
    private static final FragmentAnimations ANIMATIONS_BACK =
            FragmentAnimations.create(R.anim.screen_in_from_left, R.anim.screen_out_from_left);

    public static DeliveryListFragment newInstance() {
        final Bundle args = new Bundle();
        final DeliveryListFragment fragment = new DeliveryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_delivery_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final FragmentManager fragmentManager = getChildFragmentManager();

        // After recreation, the child fragment manager restores its own children. Adding only when
        // the container is empty avoids stacking a second month on a restored one. commitNow makes
        // the child exist before this method returns.
        if (fragmentManager.findFragmentById(R.id.child_content) == null) {

            final YearMonth now = YearMonth.now();

            final DeliveryListMonthFragment fragment = DeliveryListMonthFragment.newInstance(now);

            fragmentManager
                    .beginTransaction()
                    .add(R.id.child_content, fragment)
                    .commitNow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only the switch to visible is forwarded, by calling the child's onHiddenChanged directly
        // with false.
        if (!hidden) {
            // forward visibility change to the current month fragment
            final Fragment child = getChildFragmentManager()
                    .findFragmentById(R.id.child_content);
            if (child != null) {
                child.onHiddenChanged(false);
            }
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // This is null when the container is empty or holds another fragment type, and then the
        // update is simply not forwarded.
        final DeliveryListMonthFragment fragment = currentDeliveryFragment();
        if (fragment != null) {
            fragment.onUpdate();
        }
    }

    @Override
    protected void processBackButtonIfInTablessContainer(View view) {
        // no back button handling here
    }

    @Override
    public void displayMonth(YearMonth current, YearMonth toDisplay) {

        // e.g. with current March, April animates forward, while February or March animates back.
        final FragmentAnimations animations =
                toDisplay.isAfter(current) ? ANIMATIONS_FORWARD : ANIMATIONS_BACK;

        // commitAllowingStateLoss lets the switch happen even after state is saved, but the change
        // may then be lost if the fragment is recreated.
        animations.beginTransaction(getChildFragmentManager())
                .replace(R.id.child_content, DeliveryListMonthFragment.newInstance(toDisplay))
                .commitAllowingStateLoss();
    }

    @Nullable
    private DeliveryListMonthFragment currentDeliveryFragment() {
        final Fragment child = getChildFragmentManager()
                .findFragmentById(R.id.child_content);

        // instanceof is false for null, so an empty container also yields null.
        if (child instanceof DeliveryListMonthFragment) {
            return (DeliveryListMonthFragment) child;
        }

        return null;
    }

}
