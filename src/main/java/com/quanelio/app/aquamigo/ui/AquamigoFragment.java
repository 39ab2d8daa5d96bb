/*
 * Renders the Aquamigo landing page from an AquamigoInfo passed through the fragment arguments.
 * init fills the header, a savings slider, numbered how-it-works steps, benefit rows built in
 * code, the FAQ accordion and the bottom buttons, and stores the info in the shared aquamigoInfo
 * field. The invite button drives a READ_CONTACTS flow: if already granted it opens contact
 * invitations with the first gift, otherwise it shows an optional rationale dialog and then the
 * launcher registered in onCreate, whose denial branch opens a screen explaining the permission.
 * onResume reads aquamigoInfo, so it relies on init having run in onViewCreated, and it consumes
 * two preference flags that open the invitations list or refetch and rebuild the page.
 */
package com.quanelio.app.aquamigo.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.aquamigo.AquamigoGift;
import com.quanelio.app.aquamigo.AquamigoInfo;
import com.quanelio.app.aquamigo.AquamigoLabels;
import com.quanelio.app.aquamigo.AquamigoManager;
import com.quanelio.app.aquamigo.ui.contact.AquamigoInviteContactActivity;
import com.quanelio.app.aquamigo.ui.contact.AquamigoInviteContactPermissionsActivity;
import com.quanelio.app.aquamigo.ui.invitation.AquamigoInvitationsActivity;
import com.quanelio.app.main.MainFragment;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.preferences.AppPreferences;
import com.quanelio.core.utils.HtmlUtils;
import com.quanelio.strings.L10n;
import com.quanelio.ui._common.buttonAction.BaseButtonActionImpl;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.modal.BasicModal;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.accordions.AccordionList;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;
import com.squareup.picasso.Picasso;

import io.noties.debug.Debug;

import ix.Ix;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AquamigoFragment extends MainFragment {

    /**
     * Compared by identity only: while rxTask holds a task under this tag, onViewCreated skips
     * init.
     */
    private static final Object RX_TAG_AQUAMIGO_INFO = new Object();

    /**
     * Bundle key written by newInstance and read back in onViewCreated.
     */
    private static final String ARG_AQUAMIGO_INFO = "arg.AquamigoInfo";

    private static final int READ_CONTACTS_REQUEST_CODE = 561;

    /**
     * Storing the info as a fragment argument means it is restored with the fragment when Android
     * recreates it.
     */
    public static AquamigoFragment newInstance(final AquamigoInfo aquamigoInfo) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_AQUAMIGO_INFO, aquamigoInfo);
        final AquamigoFragment f = new AquamigoFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Null until onViewCreated runs the injection; onResume's refetch relies on it being set by
     * then.
     */
    @Inject
    public AquamigoManager aquamigoManager;
    /**
     * Shared state set by init and forceBind, and read by onResume, the permission callbacks, the
     * click handlers and the slider math.
     */
    private AquamigoInfo aquamigoInfo;
    /**
     * Must be registered before the fragment reaches STARTED, which is why onCreate registers it
     * instead of the click handler.
     */
    private ActivityResultLauncher<String[]> requestPermissionLauncher;

    /**
     * Nulled in onDestroyView; initSlider and updateAquamigoSave return early when it is null.
     */
    private Slider slider;

    private TextView aquamigoSaveView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aquamigo, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result map holds one entry per requested permission. requestPermission only asks for
        // READ_CONTACTS, so exactly one screen is launched. Both branches use gifts().get(0),
        // which onGiftClick has already checked is non-empty.
        requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                isGranted -> {
                    for (Map.Entry<String, Boolean> entry : isGranted.entrySet()) {
                        String permission = entry.getKey();
                        if (entry.getValue()) {
                            // Permission is granted
                            Activity act = requireActivity();
                            act.startActivity(AquamigoInviteContactActivity.intent(act, aquamigoInfo.gifts().get(0), false));
                        } else {
                            // Permission denied: show the screen that explains why contacts access is needed
                            Activity act = requireActivity();
                            act.startActivity(AquamigoInviteContactPermissionsActivity.intent(requireContext(), aquamigoInfo.gifts().get(0)));
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection happens here and not in onAttach, so aquamigoManager can only be used from
        // this point on.
        App.component().componentMain().inject(this);

        // The arguments always carry the info put there by newInstance.
        if (!rxTask().containsTask(RX_TAG_AQUAMIGO_INFO)) {
            init(view, NullSafe.create(getArguments())
                    .map(bundle -> (AquamigoInfo) bundle.getParcelable(ARG_AQUAMIGO_INFO))
                    .require());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is stored as a string, so only a value that parseBoolean reads as true (for
        // example "true" or "TRUE") triggers it. Writing null back clears it, so the invitations
        // screen opens once per flag.
        String fromFirstInvitation = AppPreferences.getString("from_first_invitation_ambassador", null);
        if (fromFirstInvitation != null && Boolean.parseBoolean(fromFirstInvitation)) {
            AppPreferences.applyNewValueToPreferences("from_first_invitation_ambassador", null);
            Activity act = requireActivity();
            act.startActivity(AquamigoInvitationsActivity.intent(act));
        }
        // The second flag is only consulted while no invitations have been sent. Its refetch goes
        // through taskSingle(this), and the result rebuilds the page via forceBind.
        if (aquamigoInfo.invitationsSent() == 0) {
            String fromInvitation = AppPreferences.getString("from_invitation", null);
            if (fromInvitation != null && Boolean.parseBoolean(fromInvitation)) {
                AppPreferences.applyNewValueToPreferences("from_invitation", null);
                aquamigoManager.availableGifts()
                        .as(rxTask().taskSingle(this))
                        .subscribe(this::forceBind, this::handleError);
            }
        }

    }

    /**
     * Re-runs init on the existing view with fresh data; requireView throws if the view has
     * already been destroyed.
     */
    private void forceBind(final AquamigoInfo info) {
        this.aquamigoInfo = info;
        init(requireView(), info);
    }

    private void init(final View rootView, final AquamigoInfo info) {
        // Any exception while binding is logged and stops the remaining sections, which leaves the
        // page partly filled.
        try {
            // Landing titles mark highlighted words with <format>…</format>, which is rewritten to
            // a font colour tag before HTML parsing. For example, "Earn <format>more</format>"
            // renders "more" in the accent colour.
            this.aquamigoInfo = info;

            // Top Header stuff
            ((TextView) rootView.findViewById(R.id.aquamigo_title)).setText(HtmlUtils.fromHtml((info.getLanding() != null ? info.getLanding().getTitle().replace("<format>", "<font color='#5865D3'>").replace("</format>", "</font>") : "")));
            ((TextView) rootView.findViewById(R.id.aquamigo_subtitle)).setText(info.getLanding() != null ? HtmlUtils.fromHtml(info.getLanding().getSubtitle()) : "");
            // Kept as a field because updateAquamigoSave writes the computed amount into it on
            // every slider change.
            aquamigoSaveView = (TextView) rootView.findViewById(R.id.aquamigo_save);

            // Slider stuff
            slider = rootView.findViewById(R.id.aquamigo_slider);
            // Every slider move recomputes the savings label.
            slider.addOnChangeListener((s, v, f) -> onSliderChange());
            initSlider();

            // How it works stuff
            AquamigoInfo.HowItWorks howItWorks = info.getLanding() != null ? info.getLanding().getHowItWorks() : null;
            // When how-it-works is missing, the tooltip text and click handler are not set, and
            // the title below falls back to an empty string.
            if (howItWorks != null) {
                ((TextView) rootView.findViewById(R.id.how_it_works_tooltip_text)).setText((howItWorks.getTooltip() != null ? howItWorks.getTooltip().getTitle() : ""));
                // The tooltip is re-read from info at click time. A null tooltip or modal ends up
                // in the try/catch of onHowItWorksTooltipClick.
                rootView.findViewById(R.id.how_it_works_tooltip).setOnClickListener(v -> onHowItWorksTooltipClick(info.getLanding().getHowItWorks().getTooltip()));
            } else {
                Debug.e("AquamigoFragment -> How it works is null");
            }
            ((TextView) rootView.findViewById(R.id.how_it_works_title)).setText(HtmlUtils.fromHtml(howItWorks != null ? howItWorks.getTitle().replace("<format>", "<font color='#5865D3'>").replace("</format>", "</font>") : ""));
            updateHowItWorksSteps(rootView, info);

            // Benefits stuff
            ((TextView) rootView.findViewById(R.id.benefits_title)).setText(HtmlUtils.fromHtml((info.getLanding() != null && info.getLanding().getBenefits() != null ? info.getLanding().getBenefits().getTitle().replace("<format>", "<font color='#5865D3'>").replace("</format>", "</font>") : "")));
            ((LinearLayout) rootView.findViewById(R.id.benefits_list_wrapper)).removeAllViews();
            // The wrapper was emptied just above, so calling init again replaces the benefit rows
            // instead of appending duplicates.
            if (info.getLanding() != null && info.getLanding().getBenefits() != null) {
                for (AquamigoInfo.BenefitItem item : info.getLanding().getBenefits().getList()) {
                    LinearLayout listWrapper = rootView.findViewById(R.id.benefits_list_wrapper);

                    ImageView imageView = new ImageView(getContext());
                    // The height and the padding below are raw pixels, not dp, while the text
                    // sizes are in sp.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            500 // in pixels
                    );
                    imageView.setLayoutParams(layoutParams);
                    // Picasso loads the image asynchronously into the ImageView, so the row
                    // appears at its fixed height before the image arrives.
                    Picasso.get()
                            .load(item.getImage())
                            .into(imageView);
                    imageView.setPadding(0, 64, 0, 16);
                    listWrapper.addView(imageView);

                    TextView benefitTitleTextView = new TextView(getContext());
                    LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    benefitTitleTextView.setLayoutParams(titleLayoutParams);
                    benefitTitleTextView.setText(item.getTitle());
                    benefitTitleTextView.setTextSize(20); // Set text size in SP
                    benefitTitleTextView.setTextColor(getResources().getColor(R.color.grey_90));
                    benefitTitleTextView.setTypeface(null, Typeface.BOLD);
                    listWrapper.addView(benefitTitleTextView);

                    TextView benefitDescriptionTextView = new TextView(getContext());
                    LinearLayout.LayoutParams descriptionLayoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    benefitDescriptionTextView.setLayoutParams(descriptionLayoutParams);
                    benefitDescriptionTextView.setText(item.getDescription());
                    benefitDescriptionTextView.setTextSize(17); // Set text size in SP
                    benefitDescriptionTextView.setTextColor(getResources().getColor(R.color.grey_60));
                    listWrapper.addView(benefitDescriptionTextView);
                }
            }

            // FAQs Stuff
            if (info.getLanding() != null && info.getLanding().getFaqs() != null) {
                ((TextView) rootView.findViewById(R.id.faqs_title)).setText(info.getLanding().getFaqs().getTitle());
                // Cleared before the accordion is added, so a repeated init replaces the FAQ list.
                FrameLayout listWrapper = rootView.findViewById(R.id.faqs_list_wrapper);
                listWrapper.removeAllViews();
                if (info.getLanding().getFaqs() != null) {
                    // Each FAQ question and answer pair becomes one accordion item, in list order.
                    List<AccordionList.AccordionItem> accordionItems =
                            Ix.from(info.getLanding().getFaqs().getList())
                                    .map(item -> new AccordionList.AccordionItem(item.getQuestion(), item.getAnswer()))
                                    .toList();
                    listWrapper.addView(new AccordionList(getContext(), accordionItems));
                } else {
                    Debug.e("AquamigoFragment -> FAQs is null");
                }

                final ImageView rocketImageView = rootView.findViewById(R.id.faqs_image);
                // The same faqs_image view gets extra bottom padding below so the action buttons
                // do not cover it.
                Picasso.get()
                        .load(info.getLanding().getFaqs().getImage())
                        .into(rocketImageView);
            }

            // Bottom Buttons Stuff
            View wrapper = rootView.findViewById(R.id.aquamigo_wrapper_action_buttons);
            ConstraintLayout giftButton = wrapper.findViewById(R.id.invite_aquamigo_button);
            giftButton.setOnClickListener(v -> onGiftClick());

            View view = rootView.findViewById(R.id.faqs_image);
            // whenReady waits until the wrapper has been laid out, so its height is known. For
            // example, a 200 px wrapper and 0 existing padding give 216 px of bottom padding.
            ViewUtils.whenReady(wrapper, __ -> {
                view.setPadding(
                        view.getPaddingLeft(),
                        view.getPaddingTop(),
                        view.getPaddingRight(),
                        view.getPaddingBottom() + wrapper.getHeight() + 16
                );
            });

            View stateButton = rootView.findViewById(R.id.state_aquamigo_button);
            // The invitation-status button is shown only once at least one invitation has been
            // sent; otherwise it is GONE and takes no space.
            if (info.invitationsSent() > 0) {
                stateButton.setVisibility(View.VISIBLE);

                stateButton.setOnClickListener(v -> {
                    Activity act = requireActivity();
                    act.startActivity(AquamigoInvitationsActivity.intent(act));
                });
            } else {
                stateButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Debug.e(e);
        }
    }

    /**
     * Does nothing if there is no gift. If the permission is missing, a rationale dialog is shown
     * when Android asks for one, otherwise the system request runs directly; if granted, the
     * invite screen opens with the first gift.
     */
    private void onGiftClick() {
        if (aquamigoInfo.gifts() != null && !aquamigoInfo.gifts().isEmpty()) {
            Activity act = requireActivity();
            if (act.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // Android returns false here both on the first request and after the user has
                // chosen not to be asked again, so both cases go straight to the system request.
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    showPermissionRationale();
                } else {
                    requestPermission();
                }
            } else {
                act.startActivity(AquamigoInviteContactActivity.intent(act, aquamigoInfo.gifts().get(0), false));
            }
        }
    }

    /**
     * Labels come from the component's manager, not the injected field. A null title, or a null or
     * empty message, skips the dialog and requests the permission directly.
     */
    private void showPermissionRationale() {
        AquamigoLabels aquamigoLabels = App.component().aquamigoManager().labels();
        String title = aquamigoLabels.permissionRequestTitle();
        String message = aquamigoLabels.permissionRequestMessage();
        if (title == null || message == null || message.isEmpty()) {
            requestPermission();
        } else {
            AppDialog.builder(requireContext())
                    .title(title)
                    .message(message)
                    .addAction(AppDialog.cancel(action -> {
                        Activity act = requireActivity();
                        // Cancelling the dialog skips the system prompt and opens the explanation
                        // screen with the first gift.
                        act.startActivity(AquamigoInviteContactPermissionsActivity.intent(getContext(), aquamigoInfo.gifts().get(0)));
                    }))
                    .addAction(AppDialog.ActionStyle.Default,
                            L10n.strings().select_contacts_permission_positive(),
                            action -> requestPermission())
                    .show();
        }
    }

    private void requestPermission() {
        // The result is delivered to the callback registered in onCreate.
        requestPermissionLauncher.launch(new String[]{Manifest.permission.READ_CONTACTS});
    }

    /**
     * Builds one horizontal row per step, numbered from 1, with the title and subtitle stacked on
     * the right. Every row except the last gets 32 px of bottom padding; with 3 steps, rows 1 and
     * 2 get 32 and row 3 gets 0.
     */
    private void updateHowItWorksSteps(View rootView, final AquamigoInfo info) {
        if (info.getLanding() != null && info.getLanding().getHowItWorks() != null) {
            LinearLayout listWrapper = rootView.findViewById(R.id.how_it_works_steps_mother_wrapper);
            // Emptied first so that a rebuild through forceBind does not stack old steps under new
            // ones.
            listWrapper.removeAllViews();
            int pos = 1;
            for (AquamigoInfo.HowItWorksItem item : info.getLanding().getHowItWorks().getList()) {
                LinearLayout wrapper = new LinearLayout(getContext());
                wrapper.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                wrapper.setLayoutParams(layoutParams);
                wrapper.setPadding(16, 0, 0, pos < info.getLanding().getHowItWorks().getList().size() ? 32 : 0);

                TextView numberTextView = new TextView(getContext());
                LinearLayout.LayoutParams numberLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                numberTextView.setLayoutParams(numberLayoutParams);
                // "{0}." turns the position into labels such as "1." and "2.".
                numberTextView.setText(MessageFormat.format("{0}.", pos));
                numberTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                numberTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                numberTextView.setTextSize(24);
                numberTextView.setTextColor(getResources().getColor(R.color.aqua_90));
                numberTextView.setTypeface(null, Typeface.BOLD);

                LinearLayout textWrapper = new LinearLayout(getContext());
                textWrapper.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams titleWrapperParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                textWrapper.setLayoutParams(titleWrapperParams);
                textWrapper.setPadding(16, 0, 0, 0);

                TextView titleView = new TextView(getContext());
                LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                titleView.setLayoutParams(titleLayoutParams);
                titleView.setText(item.getTitle());
                titleView.setTextSize(20);
                titleView.setTextColor(getResources().getColor(R.color.grey_90));
                titleView.setTypeface(null, Typeface.BOLD);
                textWrapper.addView(titleView);

                TextView subtitleView = new TextView(getContext());
                LinearLayout.LayoutParams subtitleLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                subtitleView.setLayoutParams(subtitleLayoutParams);
                subtitleView.setText(item.getSubtitle());
                subtitleView.setTextSize(17);
                subtitleView.setTextColor(getResources().getColor(R.color.grey_90));
                textWrapper.addView(subtitleView);

                wrapper.addView(numberTextView);
                wrapper.addView(textWrapper);

                listWrapper.addView(wrapper);
                pos++;
            }
        }
    }

    /**
     * A null tooltip or modal throws inside the builder chain; the exception is logged and no
     * modal is shown.
     */
    private void onHowItWorksTooltipClick(final AquamigoInfo.Tooltip tooltip) {
        try {
            BasicModal.builder(requireContext())
                    .title(tooltip.getTitle())
                    .message(tooltip.getModal().getDescription())
                    .titleAlign(Gravity.START)
                    .titleSize(20)
                    .messageAlign(Gravity.START)
                    .addAction(BaseButtonActionImpl.ActionType.POSITIVE, L10n.strings().action_got_it(), null)
                    .show();
        } catch (Exception e) {
            Debug.e(e);
        }
    }

    private void initSlider() {

        if (null == slider) {
            return;
        }

        // Only exactly 1 takes the singular, so 0 shows "0 aquamigos". The number is formatted
        // with the default locale.
        final LabelFormatter thumbFormatter = new LabelFormatter() {
            @NonNull
            @Override
            public String getFormattedValue(float value) {
                NumberFormat format = NumberFormat.getInstance();
                if (value == 1) {
                    return format.format(value) + " aquamigo";
                }
                return format.format(value) + " aquamigos";
            }
        };

        slider.setLabelFormatter(thumbFormatter);

        // Range 0 to 10 in steps of 1, starting at 1, so the multiplier in calculateSliderValue is
        // always a whole number of friends.
        slider.setValueFrom(0.0f);
        slider.setValueTo(10.0f);
        slider.setStepSize(1f);
        slider.setValue(1f);

        updateAquamigoSave();
    }

    private void onSliderChange() {
        updateAquamigoSave();
    }

    private void updateAquamigoSave() {

        if (null == slider) {
            return;
        }

        // For example, a save of 15 with the slider at 3 shows "45 €"; zero or a negative result
        // shows "0 €".
        final int savedValue = calculateSliderValue();
        aquamigoSaveView.setText(savedValue > 0 ? savedValue + " €" : "0 €");
    }

    /**
     * Multiplies the per-friend saving by the slider position and rounds to the nearest int. Any
     * exception while reading, such as aquamigoInfo not yet set, is logged and counts as 0.
     */
    private int calculateSliderValue() {

        try {
            final int savedValue = aquamigoInfo.getAquamigoSave();
            final float sliderValue = slider.getValue();
            return Math.round(savedValue * sliderValue);
        } catch (Exception e) {
            Debug.e(e);
            return 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removing the listeners and dropping the reference stops the lambdas, which capture this
        // fragment, from being held once the view is gone.
        if (null != slider) {
            slider.clearOnChangeListeners();
            slider = null;
        }
    }
}
