/*
 * Shows one of three stop-delivery screens (already requested, contact customer support, or the
 * default info state), chosen from the StopDelivery passed as a fragment argument, and builds the
 * matching buttons under the illustration. newInstance stores that object in the arguments bundle.
 * onViewCreated finds the views, sets up the button container and reads the object back before
 * bind fills the screen. Button taps lead to the host activity's options flow, a phone-call action
 * sheet, or link navigation toward the account screen. When no request button applies, the button
 * area can show the next delivery date instead, which opens the deliveries deeplink.
 */
package com.quanelio.app.customersupport.ui.stopdelivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.data.StopDelivery;
import com.quanelio.app.deeplink.Deeplink;
import com.quanelio.app.deeplink.DeeplinkOpen;
import com.quanelio.app.home.ui.NextDeliveryItem;
import com.quanelio.app.web.WebViewRequest;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.time.DateFormats;
import com.quanelio.core.utils.ClipboardUtil;
import com.quanelio.core.utils.IntentUtils;
import com.quanelio.core.utils.StringUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui.adapt.ButtonItem;
import com.quanelio.ui.adapt.VerticalSpaceItem;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.utils.Dimens;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;
import io.noties.debug.Debug;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;

public class StopDeliveryInfoFragment extends BaseFragment {

    /**
     * Intended way to create the fragment: onViewCreated reads the StopDelivery back from these
     * arguments and relies on it being present.
     */
    public static StopDeliveryInfoFragment newInstance(
            @NonNull final StopDelivery stopDelivery
    ) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(
                ARG_STOP_DELIVERY,
                stopDelivery
        );
        final StopDeliveryInfoFragment fragment = new StopDeliveryInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shared by newInstance and onViewCreated; both must use the same key for the argument to
     * round-trip.
     */
    private static final String ARG_STOP_DELIVERY = "arg.StopDelivery";

    public static final String TAG = "tag.StopDeliveryInfoFragment";
    private TextView titleView;
    private TextView descriptionView;
    private ImageView imageView;
    /**
     * Adapter over the buttons container; it is created in onViewCreated before bind runs, and
     * bind depends on that order.
     */
    private Adapt adapt;

    public StopDeliveryInfoFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_stop_delivery_info,
                container,
                false
        );
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.title);
        imageView = view.findViewById(R.id.image);
        descriptionView = view.findViewById(R.id.description);

        // Installs a transition-based change handler, so updates made through setItems go through
        // it.
        adapt = AdaptViewGroup.init(
                view.findViewById(R.id.buttons),
                configuration -> configuration.changeHandler(TransitionChangeHandler.create())
        );

        // require() expects a StopDelivery in the arguments, which newInstance provides.
        final StopDelivery stopDelivery = NullSafe.create(getArguments())
                .map(bundle -> (StopDelivery) bundle.getParcelable(ARG_STOP_DELIVERY))
                .require();

        bind(stopDelivery);
    }

    /**
     * Picks the screen state in priority order. The requested state wins over everything. Next
     * comes the customer-support state, used when no further request is allowed but a phone number
     * exists. Otherwise the default info state applies. buttonRequestText stays null only in the
     * requested state, and that decides between buttons and the next-delivery row. Example:
     * requested=false, canRequestStopDelivery=false and an empty phone number give the info state
     * with a disabled request button.
     */
    private void bind(@NonNull final StopDelivery stopDelivery) {
        final boolean requested = stopDelivery.requested();
        final String cannotRequestMorePhoneNumber = stopDelivery.cannotRequestMorePhoneNumber();
        final boolean canRequestStopDelivery = stopDelivery.canRequestStopDelivery();
        // True only when another request is not allowed and there is a number to call; with an
        // empty number the code falls through to the info state.
        final boolean showCustomerSupport =
                !canRequestStopDelivery && !TextUtils.isEmpty(cannotRequestMorePhoneNumber);

        String title;
        String description;
        String buttonRequestText = null;
        // Empty rather than null; the change-plan button is added only when this is non-empty,
        // which happens only in the customer-support state.
        String buttonChangePlanText = "";
        @DrawableRes int illustration;
        if (requested) {
            title = L10n.strings().stop_delivery_requested_title();
            description = L10n.strings().stop_delivery_requested_description();
            illustration = R.drawable.stop_delivery_requested;
        } else if (showCustomerSupport) {
            title = L10n.strings().stop_delivery_customer_support_title();
            description = L10n.strings().stop_delivery_customer_support_description();
            buttonRequestText = L10n.strings().stop_delivery_customer_support_button();
            buttonChangePlanText = L10n.strings().stop_delivery_customer_support_change_plan_button();
            descriptionView.setGravity(2);
            illustration = R.drawable.stop_delivery_contact_customer_support;
        } else {
            title = L10n.strings().stop_delivery_info_title();
            description = L10n.strings().stop_delivery_info_description();
            buttonRequestText = L10n.strings().stop_delivery_info_button();
            illustration = R.drawable.stop_delivery;
        }

        imageView.setImageResource(illustration);
        titleView.setText(title);
        descriptionView.setText(description);
        // Holds at most two entries: the change-plan and request buttons, or the next-delivery row
        // plus its spacer.
        final List<Item> items = new ArrayList<>(3);
        if (buttonRequestText != null) {
            final boolean notEmptyPhoneNumber = !TextUtils.isEmpty(cannotRequestMorePhoneNumber);
            ButtonItem buttonItem;
            DisposableObserver<ButtonItem> observer;
            // The change-plan button is added first, so it comes before the request button in the
            // list; its tap opens the fixed account link and logs an analytics event.
            if (StringUtils.isNotEmpty(buttonChangePlanText)) {
                buttonItem = new ButtonItem(buttonChangePlanText, () -> {
                    navigateUpdatePlan(stopDelivery);
                    Analytics.event().stopRequestChangePlan();
                }, R.layout.adapt_custom_button);

                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(32, 32, 32, 0);
                // Each event from the button's stream applies these params to its wrapper button,
                // so this button gets its own margins.
                observer = buildDisposableObserver(params);
                buttonItem.getEventStream().subscribe(observer);

                items.add(buttonItem);
            }
            buttonItem = new ButtonItem(buttonRequestText, () -> {
                // Decided at tap time. The customer-support dialog needs both a blocked request
                // and a phone number; every other tap goes to the host activity's options flow.
                if (!stopDelivery.canRequestStopDelivery() && notEmptyPhoneNumber) {
                    showCustomerSupportDialog(cannotRequestMorePhoneNumber);
                } else {
                    showOptions(stopDelivery);
                }
            });

            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(32, 24, 32, 32);
            observer = buildDisposableObserver(params);
            buttonItem.getEventStream().subscribe(observer);
            // The double negation equals canRequestStopDelivery() || notEmptyPhoneNumber. The
            // button is disabled only when no request is possible and there is no number to call.
            buttonItem.setEnabled(!(!stopDelivery.canRequestStopDelivery() && !notEmptyPhoneNumber));
            items.add(
                    buttonItem
            );
        } else {
            // Reached only in the requested state. The next-delivery row and its spacer are added
            // only when a date exists; otherwise the button area gets an empty list.
            LocalDate nextDate = stopDelivery.nextDeliveryDate();
            if (nextDate != null) {
                items.add(
                        new NextDeliveryItem(
                                false,
                                L10n.strings().delivery_normal_next_title(),
                                StringUtils.capFirst(DateFormats.DayOfWeekDayMonth.format(nextDate)),
                                this::openNextDelivery
                        )
                );
                items.add(
                        new VerticalSpaceItem(1, Dimens.toPixels(24))
                );
            }
        }
        adapt.setItems(items);
    }

    /**
     * Builds the observer used for each button. On every emitted item it sets the given layout
     * params on that item's wrapper button; errors are only logged through Debug, and completion
     * does nothing.
     */
    private <T extends ButtonItem> DisposableObserver<T> buildDisposableObserver(ViewGroup.LayoutParams layoutParams) {
        return new DisposableObserver<T>() {

            @Override
            public void onNext(T t) {
                t.getWrapperButton().setLayoutParams(layoutParams);
            }

            @Override
            public void onError(Throwable e) {
                Debug.e(e);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Tap target of the next-delivery row; opens the deliveries deeplink from the current
     * activity.
     */
    private void openNextDelivery() {
        DeeplinkOpen.open(requireActivity(), Deeplink.Deliveries.INSTANCE);
    }

    /**
     * Action sheet with one call action, whose label includes the number, plus cancel; choosing
     * the call action dials that number.
     */
    private void showCustomerSupportDialog(String cannotRequestMorePhoneNumber) {
        AppDialog.builder(requireContext())
                .style(AppDialog.Style.ActionSheet)
                .addAction(
                        AppDialog.ActionStyle.Default,
                        L10n.strings().stop_delivery_customer_support_call_option(
                                cannotRequestMorePhoneNumber
                        ),
                        dialog -> doCallCustomerSupport(cannotRequestMorePhoneNumber)
                )
                .addAction(AppDialog.cancel(null))
                .show();
    }

    /**
     * Logs the call event before launching the dialer intent; when IntentUtils.launch reports that
     * nothing started, the number is copied to the clipboard instead.
     */
    private void doCallCustomerSupport(String phoneNumber) {
        Analytics.event().customerSupportStopDeliveryPhoneCall();
        final Intent intent = IntentUtils.phoneCallIntent(phoneNumber);
        final boolean started = IntentUtils.launch(
                requireActivity(),
                intent
        );
        if (!started) {
            ClipboardUtil.copy(phoneNumber, true);
        }
    }

    /**
     * Delegates to the host activity; under any other activity, or when detached (getActivity()
     * null fails instanceof), the tap does nothing.
     */
    private void showOptions(StopDelivery stopDelivery) {
        final FragmentActivity activity = getActivity();
        if (activity instanceof StopDeliveryActivity) {
            ((StopDeliveryActivity) activity).showOptions(stopDelivery);
        }
    }

    /**
     * Always opens the fixed account link as an internal link, whatever StopDelivery is passed.
     * Any exception from navigation is caught and logged, so it does not escape the button's click
     * handler.
     */
    private void navigateUpdatePlan(StopDelivery stopDelivery) {
        try {
            openNavigationLink(HomeInfo.LinkType.Internal, "quanelio://account");
        } catch (Exception e) {
            Debug.e(e);
        }
    }

    /**
     * Resolution order: a link that Deeplink.parseLink resolves opens in-app. Otherwise only a
     * valid URL is handled, with internal links going to the web view and external ones to an
     * outside app, falling back to the web view. A link that is neither is dropped without
     * feedback.
     */
    private void openNavigationLink(HomeInfo.LinkType linkType, @NonNull String link) {
        final Deeplink deeplink = Deeplink.parseLink(link);
        if (deeplink != null) {
            Analytics.event().homeDeeplinkNavigation();
            DeeplinkOpen.open(requireActivity(), deeplink);
        } else {
            if (URLUtil.isValidUrl(link)) {
                final FragmentActivity activity = requireActivity();
                if (HomeInfo.LinkType.Internal == linkType) {
                    Analytics.event().homeInternalNavigation();
                    openLinkInternal(activity, link);
                } else {
                    Analytics.event().homeExternalNavigation();
                    final boolean opened = openLinkExternal(activity, link);
                    if (!opened) {
                        // no external app handled the link, fall back to the in-app web view
                        openLinkInternal(activity, link);
                    }
                }
            }
        }
    }

    /**
     * Returns whether an activity was started for the external intent; false makes the caller fall
     * back to the in-app web view.
     */
    private static boolean openLinkExternal(final Activity activity, final String link) {
        final Intent intent = IntentUtils.externalApplicationFor(link);
        return IntentUtils.launch(activity, intent);
    }

    private static void openLinkInternal(final Activity activity, final String link) {
        WebViewRequest.launch(activity, link);
    }

}
