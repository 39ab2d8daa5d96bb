/*
 * Shows a user's bank details (holder name and IBAN) as a list of editable items and lets the user
 * replace them after attaching a receipt that the server checks by OCR. onViewCreated injects
 * dependencies, sets up the receipt controller and restores pending edits, then fetch() loads a
 * BankInfo that bind() turns into items; changeEditingState() adds or removes the receipt item and
 * submit button. Submitting runs save(), which checks the fields locally, starts or reuses an OCR
 * job (jobStatusId) and polls its status every three seconds until it is "finished". A finished
 * job then either changes the payment type through billingToBank or, if verified, updates the bank
 * info; otherwise mismatched fields are flagged. Receipts come from the camera, gallery or a PDF
 * picker, are copied to a temporary file and set as the controller's primary file, which calls
 * back into onReceiptFileChanged.
 */
package com.quanelio.app.account.ui.account.creditcards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.quanelio.App;
import com.quanelio.BuildConfig;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.BankInfo;
import com.quanelio.app.account.BankReceipt;
import com.quanelio.app.account.Debt;
import com.quanelio.app.account.api.model.OCRResponse;
import com.quanelio.app.account.api.model.ValidateOCR;
import com.quanelio.app.account.api.model.payload.BillingToBankPayload;
import com.quanelio.app.account.model.BillingToBank;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.ContractInfo;
import com.quanelio.core.OnBackPressedResultListener;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.preferences.AppPreferences;
import com.quanelio.core.utils.IntentUtils;
import com.quanelio.core.utils.StringUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui.FragmentAnimations;
import com.quanelio.ui.OnClickListenerWithDebounce;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.utils.ViewUtils;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.listview.AdaptListView;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;
import io.noties.debug.Debug;

import ix.Ix;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Back presses go through onBackPressed, where returning true consumes the event; the receipt
 * listener is registered in onViewCreated and removed in onDestroyView.
 */
public class BankInfoFragment extends BaseFragment implements OnBackPressedResultListener,
        BankReceiptController.OnBankReceiptChangedListener {

    private static final String ARG_TITLE = "arg.Title";
    /**
     * Only the temporary file's name is saved; onViewCreated turns it back into a File through
     * receiptController.restoreTemporaryFile.
     */
    private static final String STATE_PENDING_TEMPORARY_FILE = "state.PendingFileName";
    private static final String STATE_PENDING_NAME = "state.PendingName";
    private static final String STATE_PENDING_IBAN = "state.PendingIban";
    /**
     * Set by the IBAN focus callback and by save(); save() stops when it is FALSE.
     */
    private Boolean isValidIban = false;
    /**
     * Assigned in bind() and handed to the IBAN item; save() and onReceiptClick run it first so
     * the IBAN error state is current.
     */
    Runnable onOnFocusChangeCallback;
    private static final String ARG_HAS_ACCESS_TO_CHANGE_PAYMENT_TYPE = "arg.HasAccessToChangePaymentType";

    /**
     * Request codes that tell the results apart in onActivityResult; mediaTypeRequestCode picks
     * between the two gallery codes.
     */
    private static final int RC_CAMERA = 87;
    private static final int RC_GALLERY_PDF = 481;
    private static final int RC_GALLERY_IMAGE = 54;

    @Inject
    AccountManager accountManager;
    private Adapt adapt;

    private View appBarEdit;
    private TextView appBarTitle;
    /**
     * Id of the server OCR job for the current name, IBAN and receipt; null means save() must
     * start a new validate call. It is cleared when a field or the receipt changes or when OCR
     * reports a mismatch.
     */
    private Integer jobStatusId = null;
    /**
     * Counts unverified OCR results; reset to zero on a verified result, and from the third
     * failure on the support item is shown.
     */
    private Integer failsCount = 0;
    /**
     * Last BankInfo bound from the server, used as the baseline in hasBankInfoChanged and rebound
     * on back to drop edits.
     */
    private BankInfo bankInfo;
    private boolean isEditing;
    private boolean isEnabled;

    private LinearLayout buttonItemLayout;
    private ProgressBar progress;
    private TextView loadingDetails;
    private TextView textView;

    private BankReceiptController receiptController;

    /**
     * Field text restored from saved state; bind() uses it once instead of the server values and
     * then clears it.
     */
    private String pendingName;
    private String pendingIban;
    private File pendingTemporaryFile;
    private boolean hasAccessToChangePaymentType = false;
    /**
     * Only the first bind() in change-payment-type mode starts in edit mode; later binds start
     * read-only.
     */
    private boolean firstTimeAccess = true;
    /**
     * With change-payment-type access this mirrors whether the latest bind() started editing;
     * onBackPressed reads it.
     */
    private boolean isInitStateFromAnotherLink = true;

    /**
     * The map must not be null; a missing title is stored as null, and the access flag is true
     * only for the text "true" in any case, so a missing or other value gives false.
     */
    public static BankInfoFragment newInstance(final Map<ArgType, String> argMap) {
        final Bundle args = new Bundle();
        args.putString(ARG_TITLE, argMap.get(ArgType.TITLE));
        args.putBoolean(ARG_HAS_ACCESS_TO_CHANGE_PAYMENT_TYPE, Boolean.parseBoolean(argMap.get(ArgType.HAS_ACCESS_TO_CHANGE_PAYMENT_TYPE)));

        final BankInfoFragment fragment = new BankInfoFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        App.component()
                .componentCreditCard()
                .inject(this);

        receiptController = BankReceiptController.create(requireContext());
        // The primary receipt is cleared only on a fresh start, so a receipt chosen before
        // recreation is kept.
        if (savedInstanceState == null) {
            receiptController.clearPrimaryFile();
        }
        receiptController.registerOnReceiptFileChangedListener(this);

        // Needs receiptController, so it must come after the controller is created above.
        pendingTemporaryFile = restoreTemporaryFile(savedInstanceState);
        pendingName = savedInstanceState != null ? savedInstanceState.getString(STATE_PENDING_NAME) : null;
        pendingIban = savedInstanceState != null ? savedInstanceState.getString(STATE_PENDING_IBAN) : null;

        initAppBar(view);

        buttonItemLayout = view.findViewById(R.id.buttonItemLayout);
        loadingDetails = view.findViewById(R.id.loading_details);
        textView = view.findViewById(R.id.button);

        progress = view.findViewById(R.id.progress);

        // The transition change handler animates items being added, removed or changed.
        adapt = AdaptViewGroup.init(view.findViewById(R.id.container), configuration -> configuration
                .changeHandler(TransitionChangeHandler.create())
        );
        // Read before fetch() because bind() and changeEditingState() depend on it.
        hasAccessToChangePaymentType = requireArguments().getBoolean(ARG_HAS_ACCESS_TO_CHANGE_PAYMENT_TYPE, false);

        // Asynchronous: bind() runs on success, handleError on failure.
        fetch();
    }

    @Override
    public void onDestroyView() {
        // receiptController is only set in onViewCreated, so the check skips unregistering when it
        // was never assigned.
        if (receiptController != null) {
            receiptController.unregisterOnReceiptFileChangedListener(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pendingTemporaryFile != null) {
            outState.putString(STATE_PENDING_TEMPORARY_FILE, pendingTemporaryFile.getName());
        }
        // Saves the current field text so edits survive recreation; onViewCreated reads it into
        // pendingName and pendingIban, and bind() applies it.
        Ix.from(this.adapt.items())
                .filter(item -> BillingInfoFieldItem.class.isInstance(item))
                .cast(BillingInfoFieldItem.class)
                .foreach(item -> {
                    switch (item.fieldType()) {
                        case Name:
                            outState.putString(STATE_PENDING_NAME, item.value());
                            break;
                        case Iban:
                            outState.putString(STATE_PENDING_IBAN, item.value());
                            break;
                    }
                });
    }

    private void initAppBar(@NonNull View view) {
        appBarTitle = view.findViewById(R.id.app_bar_title);
        // The edit icon starts hidden; changeEditingState() decides its visibility and enabled
        // state.
        ViewUtils.setVisible(appBarEdit = view.findViewById(R.id.app_bar_edit), false);

        view.findViewById(R.id.app_bar_back).setOnClickListener(new OnClickListenerWithDebounce(v -> requireActivity().onBackPressed()));

        // title("") gives the ARG_TITLE argument, or "" when none was stored.
        appBarTitle.setText(title(""));
    }

    @NonNull
    private String title(@Nullable final String prev) {
        // requireArguments() throws IllegalStateException when the fragment has no arguments, as
        // with instances not made by newInstance.
        return requireArguments().getString(ARG_TITLE, prev);
    }

    private void fetch() {
        // rxTask().taskSingle ties the request to this fragment; onButtonClick and onBackPressed
        // use rxTask().containsTask(this) to see whether such a request is still running.
        accountManager.bankInfo().as(rxTask().<BankInfo>taskSingle(this)).subscribe(this::bind, this::handleError);
    }

    private void bind(@NonNull BankInfo bankInfo) {
        this.bankInfo = bankInfo;

        final List<Item> items = new ArrayList(5);

        final String subtitle = bankInfo.subtitle();
        if (!TextUtils.isEmpty(subtitle)) {
            items.add(new BillingInfoSubtitleItem(subtitle));
        }

        title(bankInfo.title());

        // Restored text takes precedence over server values only for this one bind; the nulls
        // below make later binds use the server values.
        final String name = pendingName == null ? bankInfo.name() : pendingName;
        final String iban = pendingIban == null ? bankInfo.iban() : pendingIban;
        pendingName = null;
        pendingIban = null;
        // Checks the IBAN item's current text: on failure it shows iban_not_valid, sets
        // isValidIban false and disables submit; on success it clears the error, sets isValidIban
        // true and enables submit.
        onOnFocusChangeCallback = () -> Ix.from(this.adapt.items())
                .filter(item -> BillingInfoFieldItem.class.isInstance(item))
                .cast(BillingInfoFieldItem.class)
                .foreach(item -> {
                    if (item.fieldType() == BillingInfoFieldItem.FieldType.Iban) {
                        if (!validateIBAN(item.value())) {
                            item.setErrorDescription(L10n.strings().iban_not_valid());
                            item.setError(true);
                            adapt.notifyItemChanged(item);
                            isValidIban = false;
                            setEnabled(false);
                        } else {
                            item.setErrorDescription(null);
                            item.setError(false);
                            adapt.notifyItemChanged(item);
                            isValidIban = true;
                            setEnabled(true);
                        }
                    }
                });

        final BillingInfoFieldItem nameItem = new BillingInfoFieldItem(BillingInfoFieldItem.FieldType.Name, name, null);
        items.add(nameItem);
        // Only the IBAN field gets the focus callback; the name field gets null.
        final BillingInfoFieldItem ibanItem = new BillingInfoFieldItem(BillingInfoFieldItem.FieldType.Iban, iban, onOnFocusChangeCallback);
        items.add(ibanItem);


        // showUserHelpItem later fills in this item's phone and makes it visible.
        RequestSupportItem requestSupportItem = new RequestSupportItem(this::onRequestSupportClick);
        items.add(requestSupportItem);

        adapt.setItems(items);

        // Example with access: on the first bind startEditing and isInitStateFromAnotherLink are
        // true and firstTimeAccess turns false, so a later bind starts read-only and sets
        // isInitStateFromAnotherLink false. Without access, editing always starts off and the flag
        // stays at its initial true.
        final boolean startEditing = hasAccessToChangePaymentType && firstTimeAccess;
        if (hasAccessToChangePaymentType) {
            isInitStateFromAnotherLink = startEditing;
        }
        // changeEditingState reads this.bankInfo, so it must come after the assignment at the top
        // of bind().
        changeEditingState(startEditing);

        if (hasAccessToChangePaymentType && firstTimeAccess) {
            firstTimeAccess = false;
        }
    }

    private void call(@NonNull String phone) {
        Intent intent = IntentUtils.phoneCallIntent(phone);
        // A chooser with a null title lets the user pick the app that places the call.
        intent = Intent.createChooser(intent, null);
        requireActivity().startActivity(intent);
    }

    private void onRequestSupportClick(@NonNull String phone) {
        Analytics.event().paymentBankDetailsCall();
        call(phone);
    }

    private void onButtonClick() {
        // Taps are ignored while a request from this fragment is running, so a second tap cannot
        // start a duplicate request.
        if (rxTask().containsTask(this)) {
            return;
        }

        // With access every tap asks for confirmation and then saves; without it, the first tap
        // enters edit mode and the next tap saves.
        if (hasAccessToChangePaymentType) {
            requestChangePaymentType();
        } else if (!isEditing) {
            Analytics.event().paymentBankDetailsEdit();
            changeEditingState(true);
        } else {
            Analytics.event().paymentBankDetailsRequest();
            save();
        }
    }

    private void requestChangePaymentType() {
        // Only the request action calls save(); cancel just closes the dialog.
        AppDialog.builder(requireContext())
                .title(L10n.strings().request_change_payment_type_title())
                .message(L10n.strings().request_change_payment_type_message())
                .addAction(AppDialog.cancel(null))
                .addAction(AppDialog.ActionStyle.Default, L10n.strings().request(), at -> save())
                .show();
    }

    /**
     * Rebuilds a BankInfo from the server's billing details and binds it; firstTimeAccess is false
     * by now, so the screen returns to read-only.
     */
    private void onRequestChangePaymentType(BillingToBank billingDetails) {
        Analytics.event().changePaymentMethod();
        bind(
                new BankInfo()
                        .setCanEdit(billingDetails.details().canEdit())
                        .setName(billingDetails.details().name())
                        .setIban(billingDetails.details().iban())
                        .setTitle(billingDetails.details().title())
                        .setSubtitle(billingDetails.details().subtitle()));


    }

    /**
     * Checks the IBAN mod-97 checksum. Example: "GB82 WEST 1234 5698 7654 32" becomes
     * GB82WEST12345698765432, is moved to WEST12345698765432GB82, is expanded to
     * 3214282912345698765432161182 (W=32, E=14, S=28, T=29, G=16, B=11), and leaves remainder 1,
     * so it is valid.
     */
    static boolean validateIBAN(@Nullable final String iban) {
        if (iban == null) {
            return false;
        }

        try {
            // strip whitespace and uppercase

            final String value = iban.replaceAll("\\s", "")
                    .toUpperCase();

            // Requires two letters followed by two check digits, so text like "12AB..." fails
            // here.
            if (!value.matches("[A-Z]{2}[0-9]{2}.*")) {
                return false;
            }

            // rearrange

            final String str = value.substring(4) + value.substring(0, 4);


            // convert chars

            final StringBuilder sb = new StringBuilder();


            // Characters that are neither letters nor digits, such as '-', are kept as they are
            // and make the BigInteger constructor throw, which the catch turns into false.
            for (final char ch : str.toCharArray()) {
                if (Character.isLetter(ch)) {
                    // value A-Z +10
                    final int convert = ch - 'A' + 10;
                    sb.append(convert);
                } else {
                    sb.append(ch);
                }
            }

            final BigInteger bigInteger = new BigInteger(sb.toString());
            final BigInteger remainder = bigInteger.mod(BigInteger.valueOf(97));

            // Only remainder 1 passes; any other remainder, including 0, fails.
            return remainder.equals(BigInteger.ONE);
        } catch (final RuntimeException e) {
            Debug.e(e);
        }

        return false;
    }

    private void save() {
        // Refreshes the IBAN error flag before collecting values: createBankInfo skips items in
        // error, so an invalid IBAN is never set on the result and isBankInfoValid then fails.
        onOnFocusChangeCallback.run();

        final BankInfo bankInfo = createBankInfo();
        final BankReceipt receiptFile = receiptController.primaryFile();

        if (!isBankInfoValid(bankInfo)) {
            return;
        }


        // Without a receipt nothing is sent; the onChanged rule in edit mode also keeps submit
        // disabled until a receipt exists.
        if (receiptFile == null) {
            return;
        }


        // Checks the collected IBAN again, this time with iban_error_validation, and updates
        // isValidIban from it.
        Ix.from(this.adapt.items())
                .filter(item -> BillingInfoFieldItem.class.isInstance(item))
                .cast(BillingInfoFieldItem.class)
                .foreach(item -> {
                    if (item.fieldType() == BillingInfoFieldItem.FieldType.Iban) {
                        if (!validateIBAN(bankInfo.iban())) {
                            item.setErrorDescription(L10n.strings().iban_error_validation());
                            item.setError(true);
                            adapt.notifyItemChanged(item);
                            isValidIban = false;
                        } else {
                            item.setErrorDescription(null);
                            item.setError(false);
                            adapt.notifyItemChanged(item);
                            isValidIban = true;
                        }
                    }
                });

        if (Boolean.FALSE.equals(isValidIban)) {
            return;
        }

        // A job id may already exist because validateFile starts OCR right after a receipt is
        // chosen; then save() goes straight to polling instead of validating again.
        if (jobStatusId == null) {
            accountManager.validate(bankInfo.name(), bankInfo.iban(), receiptFile)
                    .as(rxTask().<ValidateOCR>taskSingle(this))
                    .subscribe(this::verifyStatusById, this::handleError);
        } else {
            verifyStatusById(new ValidateOCR(jobStatusId));
        }


    }

    private void verifyStatusById(ValidateOCR validateOCR) {
        // The id is stored first, so the delayed re-poll and later saves can reuse it.
        jobStatusId = validateOCR.getJobStatusId();
        accountManager
                .status(validateOCR.getJobStatusId())
                .as(rxTask().<OCRResponse>taskSingle(this))
                .subscribe(this::verifyValidDoc, this::handleError);
    }

    private void verifyValidDoc(OCRResponse response) {
        // The status is compared with "finished" ignoring case; a null status throws
        // NullPointerException from requireNonNull.
        if (Objects.requireNonNull(response.getStatus()).equalsIgnoreCase("finished")) {
            updateInProgressState(View.GONE);
            // In change-payment-type mode a finished job leads straight to billingToBank without
            // reading the verified output; the result is bound by onRequestChangePaymentType.
            if (hasAccessToChangePaymentType) {
                try {
                    BankInfo bankInfo = createBankInfo();
                    final BankReceipt receiptFile = receiptController.primaryFile();
                    BillingToBankPayload request = new BillingToBankPayload(bankInfo.name(), bankInfo.iban(), receiptFile);
                    accountManager.billingToBank(request)
                            .as(rxTask().<BillingToBank>taskSingle(this))
                            .subscribe(this::onRequestChangePaymentType, this::handleError);
                } catch (Exception ex) {
                    Debug.e(ex);
                }
            } else {
                evaluateFinishedOCRResponse(response);
            }
        } else {
            // Not finished: shows progress and polls the same job again after 3000 ms. If
            // onChanged has cleared jobStatusId meanwhile, polling stops and progress is hidden.
            if (jobStatusId != null) {
                updateInProgressState(View.VISIBLE);
                // new Handler() uses the calling thread's Looper, so the re-poll runs on the same
                // thread as this callback.
                new Handler().postDelayed(() -> verifyStatusById(new ValidateOCR(jobStatusId)), 3000);
            } else {
                updateInProgressState(View.GONE);
            }
        }
    }

    /**
     * A verified result resets failsCount, sends the update and rebinds with the server's answer.
     * Otherwise each field whose match count is exactly 0 is flagged and jobStatusId is cleared,
     * so the next save starts a new job; a null count is treated as a match.
     */
    private void evaluateFinishedOCRResponse(OCRResponse response) {
        if (Boolean.TRUE.equals(Objects.requireNonNull(response.getOutput()).getVerified())) {
            final BankInfo bankInfo = createBankInfo();
            failsCount = 0;
            accountManager.updateBankInfo(bankInfo.name(), bankInfo.iban(),
                            Objects.requireNonNull(receiptController.primaryFile()))
                    .as(rxTask().<BankInfo>taskSingle(this))
                    .subscribe(this::bind, this::handleError);
        } else {
            verifyFails();
            Ix.from(this.adapt.items())
                    .filter(item -> BillingInfoFieldItem.class.isInstance(item))
                    .cast(BillingInfoFieldItem.class)
                    .foreach(item -> {
                        if (item.fieldType() == BillingInfoFieldItem.FieldType.Name) {
                            if (response.getOutput().getTexts().getName().getMatches() != null
                                    && response.getOutput().getTexts().getName().getMatches() == 0) {
                                item.setErrorDescription(L10n.strings().titular_error_validation());
                                item.setError(true);
                                adapt.notifyItemChanged(item);
                                jobStatusId = null;
                            } else {
                                item.setErrorDescription(null);
                                item.setError(false);
                                adapt.notifyItemChanged(item);
                            }
                        }
                        if (item.fieldType() == BillingInfoFieldItem.FieldType.Iban) {
                            if (response.getOutput().getTexts().getIban().getMatches() != null
                                    && response.getOutput().getTexts().getIban().getMatches() == 0) {
                                item.setErrorDescription(L10n.strings().iban_error_validation());
                                item.setError(true);
                                adapt.notifyItemChanged(item);
                                jobStatusId = null;
                            } else {
                                item.setErrorDescription(null);
                                item.setError(false);
                                adapt.notifyItemChanged(item);
                            }
                        }
                    });
        }
    }

    /**
     * The counter grows until a verified result resets it, so the third failure and every one
     * after it fetch the contract info again.
     */
    private void verifyFails() {
        failsCount += 1;
        if (failsCount >= 3) {
            App.component().customerSupportManager().contractInfo()
                    .as(rxTask().<ContractInfo>taskSingle(this))
                    .subscribe(this::showUserHelpItem, this::handleError);
        }
    }

    /**
     * Fills every RequestSupportItem with the contract phone and makes it visible.
     */
    private void showUserHelpItem(ContractInfo contractInfo) {
        Ix.from(this.adapt.items())
                .filter(item -> item instanceof RequestSupportItem)
                .cast(RequestSupportItem.class)
                .foreach(item -> {
                    item.setPhone(contractInfo.phone());
                    item.setVisibility(View.VISIBLE);
                });
    }


    /**
     * Switches the title, the edit icon, the submit button and the receipt item between read-only
     * and edit mode, then pushes the new item list to adapt.
     */
    private void changeEditingState(boolean isEditing) {
        this.isEditing = isEditing;

        if (!hasAccessToChangePaymentType) {
            final String subtitle = isEditing ? L10n.strings().bank_edit_data() : requireArguments().getString(ARG_TITLE);

            appBarTitle.setText(subtitle);
        } else {
            appBarTitle.setText(requireArguments().getString(ARG_TITLE));
        }
        // Works on a copy so adapt's items change only through setItems at the end.
        List<Item> items = new ArrayList<>(adapt.items());

        // Example: with no debt, canEdit true and not editing the icon is enabled; entering edit
        // mode disables it. Any debt keeps it enabled so it can open DebtFragment.
        final boolean enabled = (bankInfo.debt() != null) || !(isEditing || !bankInfo.canEdit());

        ViewUtils.setVisible(appBarEdit, !isEditing);
        ViewUtils.setEnabled(appBarEdit, enabled);
        // With a debt the icon opens DebtFragment in place of the content with a back stack entry;
        // otherwise it enters edit mode.
        appBarEdit.setOnClickListener(!enabled ? null : v -> {
            final Debt debt = bankInfo.debt();
            if (debt != null) {
                FragmentAnimations.CONTENT_INOUT_POP.beginTransaction(getParentFragmentManager())
                        .replace(android.R.id.content, DebtFragment.newInstance(title(""), debt))
                        .addToBackStack(null)
                        .commitAllowingStateLoss();

            } else {
                changeEditingState(true);
            }
        });

        final Runnable onChanged;

        if (isEditing) {
            buttonItemLayout.setVisibility(View.VISIBLE);
            bindSendButton();

            // Any field or receipt change clears jobStatusId. Submit is then enabled only when the
            // name is non-blank, the IBAN passes the checksum, either value differs from the bound
            // bankInfo, and a receipt is attached.
            onChanged = () -> {
                jobStatusId = null;
                final BankInfo bankInfo = createBankInfo();
                setEnabled(isBankInfoValid(bankInfo)
                        && hasBankInfoChanged(this.bankInfo, bankInfo)
                        && receiptController.primaryFile() != null
                );
            };

            BankInfoReceiptItem bankReceiptItem = new BankInfoReceiptItem(this::onReceiptClick, onChanged);
            // Starts with the controller's current receipt; onReceiptFileChanged keeps it updated
            // afterwards.
            bankReceiptItem.setBankReceipt(receiptController.primaryFile());
            items.add(bankReceiptItem);
        } else {
            buttonItemLayout.setVisibility(View.GONE);

            // Leaving edit mode drops the receipt item and any BillingInfoButtonItem.
            items = Ix.from(items)
                    .filter(item -> !(item instanceof BankInfoReceiptItem) && !(item instanceof BillingInfoButtonItem))
                    .toList();

            onChanged = null;
        }

        // Field items get the editing flag and the onChanged hook; onChanged is null in read-only
        // mode.
        Ix.from(items)
                .filter(item -> BillingInfoFieldItem.class.isInstance(item))
                .cast(BillingInfoFieldItem.class)
                .foreach(item -> {
                    item.setEditing(isEditing);
                    item.setOnChanged(onChanged);
                });


        adapt.setItems(items);
    }

    /**
     * Public so the IBAN focus callback and onChanged can toggle submit; the button is rebound
     * each time.
     */
    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;

        bindSendButton();
    }

    private void bindSendButton() {
        ViewUtils.setEnabled(buttonItemLayout, isEnabled);

        textView.setText(L10n.strings().bank_edit_data_submit());
        // A null listener when disabled means taps do nothing even if the view still receives
        // them.
        textView.setOnClickListener(isEnabled ? v -> onButtonClick() : null);
    }

    public void setProgressVisibility(int visibility) {
        progress.setVisibility(visibility);
        loadingDetails.setVisibility(visibility);
        // While progress is visible the button text is cleared so the spinner shows in its place.
        textView.setText(visibility == View.VISIBLE ? "" : L10n.strings().bank_edit_data_submit());
    }

    @Override
    public boolean onBackPressed() {
        // While a request runs, back is consumed and ignored.
        if (rxTask().containsTask(this)) {
            return true;
        }
        // Example: on the first bind in access mode both flags are true, so back is not
        // intercepted and no preference is written; back proceeds.
        boolean isInitialized = isInitStateFromAnotherLink && hasAccessToChangePaymentType;
        if (isEditing && !isInitialized) {
            // Rebinding the server copy drops unsaved edits and, since firstTimeAccess is false or
            // access is absent, returns to read-only mode.
            this.bind(bankInfo);

            return true;
        }
        if (hasAccessToChangePaymentType && !isInitStateFromAnotherLink) {
            try {
                // Written only in access mode once the screen is no longer in its initial editing
                // state; failures are logged and back still proceeds.
                AppPreferences.applyNewValueToPreferences("close_on_back", "true");
            } catch (Exception e) {
                Debug.e(e);
            }
        }
        return false;
    }

    @NonNull
    private BankInfo createBankInfo() {
        // Builds a BankInfo only from field items not flagged as errors, so a field in error is
        // never set on the result. Field types other than Name and Iban throw.
        final BankInfo bankInfo = new BankInfo();

        Ix.from(adapt.items())
                .filter(item -> BillingInfoFieldItem.class.isInstance(item))
                .cast(BillingInfoFieldItem.class)
                .filter(item -> !item.error())
                .foreach(item -> {
                            switch (item.fieldType()) {
                                case Name:
                                    bankInfo.setName(item.value());
                                    break;
                                case Iban:
                                    bankInfo.setIban(item.value());
                                    break;
                                default:
                                    throw new IllegalStateException("Unexpected fieldType: " + item.fieldType());
                            }
                        }
                );

        return bankInfo;
    }

    private static boolean isBankInfoValid(@NonNull BankInfo bankInfo) {
        return StringUtils.getTrimmedLengthSafe(bankInfo.name()) > 0
                && validateIBAN(bankInfo.iban());
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null-to-null value counts as unchanged.
     */
    private static boolean hasBankInfoChanged(@NonNull BankInfo a, @NonNull BankInfo b) {
        return !TextUtils.equals(a.name(), b.name())
                || !TextUtils.equals(a.iban(), b.iban());
    }

    // region - Bank Receipt

    private void onReceiptClick(boolean isEditing) {
        // The isEditing parameter comes from the receipt item and hides the field of the same
        // name; when true the dialog also offers DeleteCurrent.
        onOnFocusChangeCallback.run();

        final String title = !isEditing
                ? L10n.strings().bank_attach_receipt()
                : L10n.strings().bank_attach_receipt_edit();

        final List<Item> items = new ArrayList<>(4);
        items.add(new BankReceiptPickerItem(BankReceiptPickerItem.Type.TakePhoto));
        items.add(new BankReceiptPickerItem(BankReceiptPickerItem.Type.PickFromGallery));
        items.add(new BankReceiptPickerItem(BankReceiptPickerItem.Type.PickDocumentPdf));
        if (isEditing) {
            items.add(new BankReceiptPickerItem(BankReceiptPickerItem.Type.DeleteCurrent));
        }

        final AdaptListView listView = AdaptListView.create(requireContext(), configuration -> configuration
                .areAllItemsEnabled(true));
        listView.setItems(items);

        new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setNegativeButton(L10n.strings().cancel(), null)
                .setAdapter(listView.adapter(), (dialog, which) -> {
                    // which is the clicked position, and the adapter shows items in the same
                    // order, so it indexes the list directly.
                    final BankReceiptPickerItem item = (BankReceiptPickerItem) items.get(which);
                    processReceiptPickerType(item.type());
                    dialog.dismiss();
                })
                .show();
    }

    private void processReceiptPickerType(@NonNull BankReceiptPickerItem.Type type) {
        switch (type) {
            case TakePhoto:
                takePhoto();
                break;
            case PickFromGallery:
                openPicker(BankReceipt.MediaType.ImageGeneric);
                break;
            case PickDocumentPdf:
                openPicker(BankReceipt.MediaType.Pdf);
                break;
            case DeleteCurrent:
                // Clearing the file makes the controller call onReceiptFileChanged with the new
                // state.
                receiptController.clearPrimaryFile();
                break;
            default:
                throw new IllegalStateException("Unexpected type: " + type);
        }
    }

    /**
     * The camera writes into a temporary file shared through FileProvider; the file is remembered
     * only when an activity started, and onSaveInstanceState keeps its name across recreation.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final File tmpFile = receiptController.createTemporaryFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(requireContext(), BuildConfig.fileProviderAuthority(), tmpFile));
        final boolean started = startActivityForResultNotFoundHandled(intent, RC_CAMERA);
        if (started) {
            pendingTemporaryFile = tmpFile;
        }
    }

    private void openPicker(@NonNull BankReceipt.MediaType mediaType) {
        // Opens the document picker for one openable item of the media type's MIME type; its
        // request code later tells which media type was chosen.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType(mediaType.rawValue);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResultNotFoundHandled(intent, mediaTypeRequestCode(mediaType));
    }

    /**
     * Returns false when no app handles the intent, logging the error; openPicker ignores the
     * result.
     */
    private boolean startActivityForResultNotFoundHandled(@NonNull Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            Debug.e(e);
            return false;
        }
    }

    /**
     * The receipt item exists only in edit mode, so outside it the change is ignored; first(null)
     * yields null when none is found.
     */
    @Override
    public void onReceiptFileChanged(@Nullable BankReceipt receipt) {
        final BankInfoReceiptItem item = Ix.from(adapt.items())
                .filter(it -> it instanceof BankInfoReceiptItem)
                .cast(BankInfoReceiptItem.class)
                .first(null);
        if (item != null) {
            item.setBankReceipt(receipt);
            adapt.notifyItemChanged(item);
        }
    }

    @Nullable
    private File restoreTemporaryFile(@Nullable Bundle savedInstanceState) {
        // null on a fresh start or when no camera capture was pending.
        final String name = savedInstanceState != null
                ? savedInstanceState.getString(STATE_PENDING_TEMPORARY_FILE, null)
                : null;
        return name != null
                ? receiptController.restoreTemporaryFile(name)
                : null;
    }

    /**
     * Starts OCR as soon as a receipt is set so save() can reuse the job id; it does nothing
     * without a receipt or with an invalid name or IBAN.
     */
    private void validateFile() {
        final BankReceipt receiptFile = receiptController.primaryFile();

        final BankInfo bankInfo = createBankInfo();

        if (receiptFile == null) {
            return;
        }

        if (!isBankInfoValid(bankInfo)) {
            return;
        }

        accountManager.validate(bankInfo.name(), bankInfo.iban(), receiptFile)
                .as(rxTask().<ValidateOCR>taskSingle(this))
                .subscribe(this::storeOCRId, this::handleError);

    }

    private void storeOCRId(ValidateOCR validateOCR) {
        jobStatusId = validateOCR.getJobStatusId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (RC_CAMERA == requestCode) {
            final File tmp = pendingTemporaryFile;
            // Only a successful capture with a remembered file is used; the new receipt clears
            // jobStatusId before validating.
            if (tmp != null && resultCode == Activity.RESULT_OK) {
                receiptController.setPrimaryFile(new BankReceipt(BankReceipt.MediaType.ImageGeneric, tmp));
                jobStatusId = null;
                validateFile();
                pendingTemporaryFile = null;
            }
        } else if (RC_GALLERY_IMAGE == requestCode || RC_GALLERY_PDF == requestCode) {
            // For gallery and PDF picks the result code is not checked; a missing Intent or URI is
            // ignored.
            final Uri uri = data != null ? data.getData() : null;
            if (uri != null) {
                saveFromGallery(RC_GALLERY_PDF == requestCode
                        ? BankReceipt.MediaType.Pdf
                        : BankReceipt.MediaType.ImageGeneric, uri);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Copies the picked content into a new temporary file in 8 KB chunks and only then sets it as
     * the primary receipt and starts validation. A null stream is treated as not found; failures
     * are logged, and both streams are closed in finally with close errors ignored.
     */
    private void saveFromGallery(@NonNull final BankReceipt.MediaType mediaType, @NonNull final Uri uri) {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = requireContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new FileNotFoundException("Not found: " + uri);
            }
            in = new BufferedInputStream(in);

            final File file = receiptController.createTemporaryFile();
            out = new BufferedOutputStream(new FileOutputStream(file, false));

            final byte[] buffer = new byte[8192];
            int read;

            try {
                // read returns -1 at end of stream, which ends the loop.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                out.flush();
                receiptController.setPrimaryFile(new BankReceipt(mediaType, file));
                jobStatusId = null;
                validateFile();
            } catch (IOException e) {
                Debug.e(e);
            }

        } catch (final FileNotFoundException e) {
            Debug.e(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Other media types throw IllegalStateException.
     */
    private static int mediaTypeRequestCode(@NonNull final BankReceipt.MediaType mediaType) {
        switch (mediaType) {
            case ImageGeneric:
                return RC_GALLERY_IMAGE;
            case Pdf:
                return RC_GALLERY_PDF;
        }
        throw new IllegalStateException("Unexpected mediaType: " + mediaType);
    }

    // endregion

    private void updateInProgressState(int Visibility) {
        setProgressVisibility(Visibility);
    }

    @Override
    public void onLoadingStateChanged(boolean isLoading) {
        super.onLoadingStateChanged(isLoading);
    }

    /**
     * Keys of the map passed to newInstance.
     */
    public enum ArgType {
        TITLE,
        HAS_ACCESS_TO_CHANGE_PAYMENT_TYPE
    }
}
