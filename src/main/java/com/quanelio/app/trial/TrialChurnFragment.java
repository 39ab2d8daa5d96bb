/*
 * Screen shown to trial customers who have churned, in either an invoice or a delivery variant
 * chosen by a fragment argument. onViewCreated injects the TrialManager, picks the variant, and
 * fills the app bar title, hero image, title, message and button from a Data record. The button
 * opens an action sheet whose confirm action asks TrialManager to contact the service. It logs an
 * analytics event on success and hands errors to handleError.
 */
package com.quanelio.app.trial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.main.MainFragment;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.rx.RxTask;
import com.quanelio.strings.L10n;
import com.quanelio.strings.StringsInterface;
import com.quanelio.ui.dialog.AppDialog;

import javax.inject.Inject;

public class TrialChurnFragment extends MainFragment {

    /**
     * Argument key holding the enum constant's name.
     */
    private static final String ARG_TYPE = "arg.Type";

    @Inject
    TrialManager trialManager;

    /**
     * Stores the type by name, which requireType turns back into a constant.
     */
    public static TrialChurnFragment newInstance(Type type) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type.name());

        TrialChurnFragment fragment = new TrialChurnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trial_is_churn, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to happen before trialManager is used by requestCall.
        App.component().componentMain().inject(this);

        Data data = data(requireType());

        TextView appBarTitleView = view.findViewById(R.id.app_bar_title);
        ImageView imageView = view.findViewById(R.id.image);
        TextView titleView = view.findViewById(R.id.title);
        TextView messageView = view.findViewById(R.id.message);
        TextView buttonView = view.findViewById(R.id.button);

        appBarTitleView.setText(data.appBarTitle);
        imageView.setImageResource(data.imageResId);
        titleView.setText(data.title);
        messageView.setText(data.message);
        buttonView.setText(data.button);

        buttonView.setOnClickListener(view1 -> confirmCall());
    }

    /**
     * Only the exact name "Invoice" selects the invoice variant. A missing or any other value
     * falls back to Delivery.
     */
    private Type requireType() {
        String typeName = requireArguments().getString(ARG_TYPE);
        if (Type.Invoice.name().equals(typeName)) return Type.Invoice;
        return Type.Delivery;
    }

    /**
     * Asks for confirmation in an action sheet first; the call request is sent only from its
     * action.
     */
    private void confirmCall() {
        AppDialog.builder(requireContext())
                .style(AppDialog.Style.ActionSheet)
                .addAction(AppDialog.ActionStyle.Default, L10n.strings().customer_support_action_request_call(), action -> requestCall())
                .addAction(AppDialog.cancel(null))
                .show();
    }

    private void requestCall() {
        RxTask task = rxTask();
        // Returns early when the fragment's RxTask already holds a task for this fragment, so
        // repeated taps don't send a second request while one is pending.
        if (task.containsTask(this)) return;

        // The Completable is bound to the task for this fragment. Completion logs the
        // churn-contact event and failures go to handleError.
        trialManager.contactService()
                .as(task.taskCompletable(this))
                .subscribe(() -> Analytics.event().trialChurnContact(), this::handleError);
    }

    /**
     * Maps each type to its localised texts and hero drawable. The default branch throws for any
     * constant not handled above.
     */
    private Data data(Type type) {
        StringsInterface strings = L10n.strings();
        switch (type) {
            case Invoice:
                return new Data(
                        strings.bottom_bar_invoices(),
                        R.drawable.trial_churn_invoice_hero,
                        strings.trial_churn_invoice_title(),
                        strings.trial_churn_invoice_message(),
                        strings.trial_churn_invoice_button()
                );
            case Delivery:
                return new Data(
                        strings.bottom_bar_my_deliveries(),
                        R.drawable.trial_churn_delivery_hero,
                        strings.trial_churn_delivery_title(),
                        strings.trial_churn_delivery_message(),
                        strings.trial_churn_delivery_button()
                );
            default:
                throw new IllegalStateException("Unexpected type: " + type);
        }
    }

    /**
     * Immutable holder for everything the view shows for one variant.
     */
    private static class Data {
        final String appBarTitle;
        final int imageResId;
        final String title;
        final String message;
        final String button;

        Data(String appBarTitle, int imageResId, String title, String message, String button) {
            this.appBarTitle = appBarTitle;
            this.imageResId = imageResId;
            this.title = title;
            this.message = message;
            this.button = button;
        }
    }

    public enum Type {
        Delivery,
        Invoice
    }
}
