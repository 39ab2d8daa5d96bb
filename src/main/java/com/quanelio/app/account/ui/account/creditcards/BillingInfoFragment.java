/*
 * Shows a customer's billing details as a list of field items and lets the user edit them when the
 * data allows it. fetch loads a BillingInfo through AccountManager. bind rebuilds the items and
 * then calls changeEditState, which sets the app bar title, the edit button, the save button item
 * and a validation callback on every field. Saving opens a confirmation dialog whose action calls
 * update; update sends the fields' values and rebinds whatever the server returns. fetch and
 * update both return early while a task keyed on this fragment is registered. The billingInfo
 * field keeps the last bound data for comparison and for leaving edit mode.
 */
package com.quanelio.app.account.ui.account.creditcards;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.BillingInfo;
import com.quanelio.app.account.Debt;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.core.OnBackPressedResultListener;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.utils.SpanishId;
import com.quanelio.core.utils.StringUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui.AquaToast;
import com.quanelio.ui.FragmentAnimations;
import com.quanelio.ui.OnClickListenerWithDebounce;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;
import io.noties.debug.Debug;

import ix.Ix;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BillingInfoFragment extends BaseFragment implements OnBackPressedResultListener {

    private static final String ARG_TITLE = "arg.Title";

    /**
     * The title goes into the arguments so it survives recreation. titleNormal reads it back as
     * the non-editing app bar title, and it is also passed on to DebtFragment.
     */
    public static BillingInfoFragment newInstance(String title) {
        final Bundle arguments = new Bundle();
        arguments.putString(ARG_TITLE, title);
        final BillingInfoFragment fragment = new BillingInfoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Set by the inject call in onViewCreated. That call must run before fetch, which uses this
     * field.
     */
    @Inject AccountManager manager;

    private Adapt adapt;
    /**
     * True only when the data is editable and editing was requested. onBackPressed reads it to
     * decide whether to leave edit mode.
     */
    private boolean isEditing;

    /**
     * Last BillingInfo passed to bind, or null until the first load finishes. The edit click
     * handler and hasBillingInfoChanged read it, and onBackPressed rebinds it.
     */
    private BillingInfo billingInfo;

    private TextView appBarTitle;
    private View appBarEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_billing_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        App.component().componentCreditCard().inject(this);

        // init back action & button
        initAppBar(view);

        // adapt must exist before changeEditState runs, because changeEditState reads
        // adapt.items().
        initAdapt(view);

        // start being not edited
        changeEditState(false, false);

        // The app bar is set up in its disabled, non-editing state before this call. bind then
        // sets the real state when the data arrives.
        fetch();

        // Logs the event only on a fresh creation, not when the view is restored from saved state.
        if (savedInstanceState == null) {
            Analytics.event().paymentBillingInfo();
        }
    }

    private void initAppBar(View view) {
        final View appBarContent = view.findViewById(R.id.app_bar_content);
        appBarTitle = appBarContent.findViewById(R.id.app_bar_title);
        appBarEdit = appBarContent.findViewById(R.id.app_bar_edit);

        final View back = appBarContent.findViewById(R.id.app_bar_back);
        back.setOnClickListener(v -> requireActivity().onBackPressed());
    }

    private void initAdapt(View view) {
        final ViewGroup rootContainer = view.findViewById(R.id.container);
        // The transition handler animates changes whenever setItems swaps the list, for example
        // when the save button is added or removed.
        adapt = AdaptViewGroup.init(rootContainer, configuration -> configuration.changeHandler(TransitionChangeHandler.create()));
    }

    private void fetch() {
        final RxTask rxTask = rxTask();

        // While a task for this fragment is registered, no second request is started.
        if (rxTask.containsTask(this)) {
            return;
        }

        manager.billingInfo()
                .as(rxTask.taskSingle(this))
                .subscribe(this::bind, this::handleError);
    }

    private void update(BillingInfo billingInfo) {

        final RxTask rxTask = rxTask();

        if (rxTask.containsTask(this)) {
            return;
        }

        // On success, the server's returned info is bound. This replaces the fields and leaves
        // edit mode, and then the success toast is shown.
        manager.updateBillingInfo(billingInfo)
                .as(rxTask.taskSingle(this))
                .subscribe(info -> {
                    bind(info);
                    AquaToast.success(requireContext(), L10n.strings().billing_info_change_success());
                }, this::handleError);
    }

    private String titleNormal() {
        // Falls back to an empty string if the argument is missing.
        return requireArguments().getString(ARG_TITLE, "");
    }

    /**
     * Only editable data can enter edit mode: with isEditable false and isEditing true, the stored
     * isEditing becomes false.
     */
    private void changeEditState(boolean isEditable, boolean isEditing) {

        // editing is possible only when info is editable
        this.isEditing = isEditable && isEditing;

        // edit button is active if there is a debt to show, or info is editable and not being edited
        final boolean canShowDebt = (this.billingInfo != null && this.billingInfo.debt() != null) || (isEditable && !isEditing);

        // The button is enabled when the bound info has a debt, or when it is editable and not
        // being edited. It uses the requested isEditing, not the combined field. On the first call
        // billingInfo is null and isEditable is false, so the button starts disabled with no
        // listener.
        final OnClickListenerWithDebounce editListener;
        if (canShowDebt) {
            editListener = new OnClickListenerWithDebounce(v -> {
                // billingInfo is read at click time. When a debt exists, the button opens the debt
                // screen even if the info is also editable.
                final Debt debt = this.billingInfo.debt();
                if (debt != null) {
                    // commitAllowingStateLoss lets the transaction run even if the fragment state
                    // has already been saved.
                    FragmentAnimations.CONTENT_INOUT_POP.beginTransaction(getParentFragmentManager())
                            .replace(android.R.id.content, DebtFragment.newInstance(titleNormal(), debt))
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                } else {
                    Analytics.event().paymentBillingInfoEdit();
                    changeEditState(true, true);
                }
            });
        } else {
            editListener = null;
        }

        appBarEdit.setOnClickListener(editListener);

        // The edit button is hidden while editing, since the save button item takes over.
        ViewUtils.setVisible(appBarEdit, !isEditing);
        ViewUtils.setEnabled(appBarEdit, canShowDebt);

        final String title;
        if (this.isEditing) {
            title = L10n.strings().billing_info_edit_title();
        } else {
            title = titleNormal();
        }
        appBarTitle.setText(title);

        // we must add/remove button to the adapt
        // and let BillingInfoFieldItem know - if currently is on 'editing'
        // and `onChanged` runnable, to fetch from items

        List<Item> items = new ArrayList<>(adapt.items());

        final Runnable onChanged;

        // Leaving edit mode drops the save button, and the null onChanged passed below stops field
        // validation.
        if (!this.isEditing) {
            // remove button item
            items = Ix.from(items)
                    .remove(item -> item instanceof BillingInfoButtonItem)
                    .toList();
            onChanged = null;
        } else {

            final BillingInfoButtonItem buttonItem;

            // The list is non-empty here. Edit mode is only reachable after bind added the five
            // field items. Reusing an existing trailing button keeps repeated calls from adding a
            // second one.
            final Item lastItem = items.get(items.size() - 1);
            if (lastItem instanceof BillingInfoButtonItem) {
                buttonItem = (BillingInfoButtonItem) lastItem;
            } else {
                buttonItem = new BillingInfoButtonItem(L10n.strings().billing_info_save(), this::onSaveButtonClick);
                items.add(buttonItem);
            }

            // Runs as the fields change and decides whether Save is enabled. All five trimmed
            // fields must be non-empty, at least one must differ from billingInfo, and the NIF
            // must pass SpanishId. For example, retyping the stored name unchanged leaves
            // hasBillingInfoChanged false, so Save stays disabled.
            onChanged = () -> {

                // we fetch all the fields
                // make a BillingInfo objects from them

                final BillingInfo info = createEditBillingInfo();

                boolean isValid = isBillingInfoValid(info);

                // now if is valid, check if something changed
                if (isValid) {
                    // billingInfo is non-null here because edit mode is only entered after bind.
                    isValid = hasBillingInfoChanged(info);
                }

                // lastly let's check if NIF is a valid spanish ID
                // if not - mark as error
                boolean validNif = false;

                final String idNumber = info.nif();
                final SpanishId id;
                // An empty NIF gives a null id, so it counts as invalid without calling
                // SpanishId.of.
                if (!TextUtils.isEmpty(idNumber)) {
                    id = SpanishId.of(idNumber);
                } else {
                    id = null;
                }

                if (id != null && id.isValid(idNumber)) {
                    validNif = true;
                }

                // Only the first NIF field item is flagged. createEditBillingInfo skips items
                // whose error flag is set, so a flagged NIF is left out of info built afterwards.
                if (!validNif) {
                    // we have a NIF field, let's get it
                    // and mark it as error
                    final BillingInfoFieldItem lastNifItem = Ix.from(adapt.items())
                            .filter(item -> item instanceof BillingInfoFieldItem)
                            .cast(BillingInfoFieldItem.class)
                            .filter(item -> item.fieldType() == BillingInfoFieldItem.FieldType.Nif)
                            .first(null);
                    if (lastNifItem != null) {
                        lastNifItem.setError(true);
                        adapt.notifyItemChanged(lastNifItem);
                    }
                }

                // Save is enabled only when all three checks pass.
                buttonItem.setEnabled(isValid && validNif);
                adapt.notifyItemChanged(buttonItem);
            };
        }

        // at the end, let's again configure the fields
        final boolean isEditingCopy = this.isEditing;
        // Copies taken into locals so the lambda below captures the current values.
        final Runnable onChangedCopy = onChanged;

        // Every field item gets the editing flag and the callback, which is null outside edit
        // mode.
        Ix.from(items)
                .filter(item -> item instanceof BillingInfoFieldItem)
                .cast(BillingInfoFieldItem.class)
                .foreach(item -> {
                    item.setEditing(isEditingCopy);
                    item.setOnChanged(onChangedCopy);
                });

        adapt.setItems(items);
    }

    /**
     * The info is captured when Save is clicked. Only the dialog's modify action sends it through
     * update; cancel does nothing.
     */
    private void onSaveButtonClick() {
        final BillingInfo info = createEditBillingInfo();
        Debug.e("confirm, send billing info: %s", info);
        AppDialog.builder(requireContext())
                .title(L10n.strings().billing_info_change_confirm_title())
                .message(L10n.strings().billing_info_change_confirm_message())
                .addAction(AppDialog.cancel(null))
                .addAction(AppDialog.ActionStyle.Default, L10n.strings().billing_info_change_confirm_modify(), action -> update(info))
                .show();
    }

    /**
     * Every field must have text after trimming; for example, a name of only spaces has trimmed
     * length 0 and fails.
     */
    private boolean isBillingInfoValid(BillingInfo info) {
        // check all fields if they are filled
        return StringUtils.getTrimmedLengthSafe(info.name()) > 0
                && StringUtils.getTrimmedLengthSafe(info.address()) > 0
                && StringUtils.getTrimmedLengthSafe(info.city()) > 0
                && StringUtils.getTrimmedLengthSafe(info.postalCode()) > 0
                && StringUtils.getTrimmedLengthSafe(info.nif()) > 0;
    }

    /**
     * The built info holds trimmed values and a sanitized NIF, so a stored value that differs only
     * in surrounding spaces counts as changed. TextUtils.equals treats two nulls as equal.
     */
    private boolean hasBillingInfoChanged(BillingInfo info) {
        return !TextUtils.equals(billingInfo.name(), info.name())
                || !TextUtils.equals(billingInfo.address(), info.address())
                || !TextUtils.equals(billingInfo.city(), info.city())
                || !TextUtils.equals(billingInfo.postalCode(), info.postalCode())
                || !TextUtils.equals(billingInfo.nif(), info.nif());
    }

    /**
     * Builds a fresh list each time: an optional subtitle, then the five fields in a fixed order.
     * Rebuilding throws away any unsaved edits, which is why onBackPressed calls this to leave
     * edit mode.
     */
    private void bind(BillingInfo billingInfo) {
        this.billingInfo = billingInfo;

        final boolean isEditable = billingInfo.canEdit();

        final List<Item> items = new ArrayList<>();

        final String subtitle = billingInfo.subtitle();
        if (!TextUtils.isEmpty(subtitle)) {
            items.add(new BillingInfoSubtitleItem(subtitle));
        }

        // name field
        items.add(new BillingInfoFieldItem(BillingInfoFieldItem.FieldType.Name, billingInfo.name(), null));

        // address field
        items.add(new BillingInfoFieldItem(BillingInfoFieldItem.FieldType.Address, billingInfo.address(), null));

        // city field
        items.add(new BillingInfoFieldItem(BillingInfoFieldItem.FieldType.City, billingInfo.city(), null));

        // postal code field
        items.add(new BillingInfoFieldItem(BillingInfoFieldItem.FieldType.PostalCode, billingInfo.postalCode(), null));

        // nif field
        items.add(new BillingInfoFieldItem(BillingInfoFieldItem.FieldType.Nif, billingInfo.nif(), null));

        // The items must be set before changeEditState, which copies adapt.items() to add the
        // button and attach callbacks.
        adapt.setItems(items);

        // let's also go back to 'non-editable' state
        changeEditState(isEditable, false);
    }

    /**
     * Reads the current value of each field item that is not marked as an error. Values are
     * trimmed, and the NIF also goes through SpanishId.sanitize. Setters for skipped fields are
     * not called. An unknown field type throws.
     */
    private BillingInfo createEditBillingInfo() {
        final BillingInfo info = new BillingInfo();

        Ix.from(adapt.items())
                .filter(item -> item instanceof BillingInfoFieldItem)
                .cast(BillingInfoFieldItem.class)
                .filter(item -> !item.error())
                .foreach(item -> {
                    final String value = StringUtils.trim(item.value());
                    switch (item.fieldType()) {
                        case Name:
                            info.setName(value);
                            break;
                        case Address:
                            info.setAddress(value);
                            break;
                        case City:
                            info.setCity(value);
                            break;
                        case PostalCode:
                            info.setPostalCode(value);
                            break;
                        case Nif:
                            info.setNif(SpanishId.sanitize(value));
                            break;
                        default:
                            throw new IllegalStateException("Unexpected fieldType: " + item.fieldType());
                    }
                });

        return info;
    }

    /**
     * Returning true consumes the back press. While a task runs, back is swallowed. While editing,
     * rebinding billingInfo discards the edits and returns to the non-editing state. Otherwise
     * false leaves the press to the default handling.
     */
    @Override
    public boolean onBackPressed() {
        if (rxTask().containsTask(this)) {
            // if we are executing the task, let's just not handle back press
            return true;
        }

        if (isEditing) {
            // go back to 'not-editable'
            bind(billingInfo);
            return true;
        } else {
            return false;
        }
    }
}
