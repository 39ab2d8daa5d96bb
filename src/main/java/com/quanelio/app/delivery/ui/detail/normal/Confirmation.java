/*
 * An overlay panel added to the R.id.content container found under the given root. show inflates
 * it, fills it from a State and animates it in. hide animates it out and removes it when the
 * timeline ends. holder is non-null from show until that end callback, and isShowing reads it.
 * updateCourierInstructions reads both holder and state, so it only works after show. The apply
 * button hides the panel and asks Callbacks to submit pending delivery changes.
 */
package com.quanelio.app.delivery.ui.detail.normal;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.ui.assets.Colors;
import com.quanelio.ui.font.FontManager;
import com.quanelio.ui.font.FontStyle;
import com.quanelio.ui.text.CustomTypefaceSpan;
import com.quanelio.ui.utils.ViewUtils;
import com.squareup.picasso.Picasso;

import io.noties.adapt.ui.shape.RoundedRectangle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import ru.noties.tumbleweed.Timeline;
import ru.noties.tumbleweed.Tween;
import ru.noties.tumbleweed.TweenManager;
import ru.noties.tumbleweed.android.ViewTweenManager;
import ru.noties.tumbleweed.android.types.Alpha;
import ru.noties.tumbleweed.android.types.Translation;

public class Confirmation {

    /**
     * Length of both the show and hide tweens, in the tween engine's time unit.
     */
    private final float duration = 0.25F;

    private final ViewGroup parent;
    private final Confirmation.Callbacks callbacks;

    /**
     * Set by show and cleared only when the hide timeline ends, so isShowing stays true during the
     * hide animation.
     */
    private Confirmation.Holder holder;
    private Confirmation.State state;

    public Confirmation(View root, Callbacks callbacks) {
        this.parent = root.findViewById(R.id.content);
        this.callbacks = callbacks;
    }

    public boolean isShowing() {
        return holder != null;
    }

    public void show(State dialogState) {
        // Stored before bind, which reads every label from it.
        this.state = dialogState;

        final Context context = parent.getContext();

        final View view = LayoutInflater.from(context)
                .inflate(R.layout.view_delivery_confirmation, parent, false);

        // Assigned before bind, which reads the views through holder.
        holder = new Holder(view);
        parent.addView(view);

        bind();

        ViewUtils.whenReady(holder.view, v -> {
            // Start pose: background fully transparent and content pushed down by its own height,
            // so the tween can slide it up into place.
            holder.background.setAlpha(0F);
            holder.content.setTranslationY(holder.content.getHeight());

            holder.view.post(() -> {
                final TweenManager t = ViewTweenManager.get(R.id.tween_manager, holder.view);

                // Cancels any running show or hide tween on this view's manager so two timelines
                // do not drive the same properties.
                t.killAll();

                Timeline.createParallel()
                        .push(Tween.to(holder.background, Alpha.VIEW, duration).target(1F))
                        .push(Tween.to(holder.content, Translation.Y, duration).target(0F))
                        .start(t);
            });
        });
    }

    public void hide() {
        // The local copy is captured so the end callback removes the view that was showing when
        // hide was called.
        final Holder holder = this.holder;
        if (holder == null) return;

        ViewUtils.whenReady(holder.view, v -> {
            final TweenManager t = ViewTweenManager.get(R.id.tween_manager, holder.view);

            t.killAll();

            // 4 is the end event of the timeline
            Timeline.createParallel()
                    .push(Tween.to(holder.background, Alpha.VIEW, duration).target(0F))
                    .push(Tween.to(holder.content, Translation.Y, duration).target((float) holder.content.getHeight()))
                    .addCallback(4, (eventFlags, baseTween) -> {
                        // The view is removed only after the slide-out finishes, so the animation
                        // stays visible.
                        parent.removeView(holder.view);
                        this.holder = null;
                    })
                    .start(t);
        });
    }

    /**
     * Picks texts from state based on whether instructions are non-empty. Example: null or "" uses
     * the add title and the empty placeholder, and a tap passes null. "Ring bell" uses the edit
     * title, shows the text in curly quotes, and a tap passes "Ring bell". Either way the tap also
     * passes courierInstructionPlaceholder.
     */
    public void updateCourierInstructions(String courierInstructions) {
        final boolean exists = !TextUtils.isEmpty(courierInstructions);

        final String notesTitleText = exists ? state.courierInstructionTitleEdit : state.courierInstructionTitleAdd;
        final String messageText = (exists ? "“" + courierInstructions + "”" : state.courierInstructionEmptyTextPlaceholder);

        holder.notesTitle.setText(notesTitleText);
        holder.notesMessage.setText(messageText);

        // Replaced on each call so the tap handler captures the latest instructions.
        holder.notesGroup.setOnClickListener(v ->
                callbacks.changeCourierInstructions(exists ? courierInstructions : null, state.courierInstructionPlaceholder)
        );

        // Find note icon
        String courierNotesIcon = state.courierInstructionIcon;
        // An empty icon URL falls back to the bundled drawable. A remote icon uses that same
        // drawable while loading and on error.
        if (TextUtils.isEmpty(courierNotesIcon)) {
            holder.notesIcon.setImageResource(R.drawable.ic_note_add_24dp_white);
        } else {
            Picasso.get()
                    .load(courierNotesIcon)
                    .placeholder(R.drawable.ic_note_add_24dp_white)
                    .error(R.drawable.ic_note_add_24dp_white)
                    .into(holder.notesIcon);
        }
    }

    /**
     * Runs once per show and fills the freshly inflated views from state and callbacks.
     */
    private void bind() {
        holder.background.setOnClickListener(v -> hide());
        holder.title.setText(state.title);

        // Highlight the title from the date to its end
        String title = state.title;
        // The whole title must match. Group 1 is a word, a space, one or two digits, " de ", and
        // another word, followed by " en ". Without UNICODE_CHARACTER_CLASS, \w matches only ASCII
        // letters, digits and underscore, so a word with accented letters fails the match.
        Pattern pattern = Pattern.compile(".* (\\w+ \\d{1,2} de \\w+) en .*$");
        Matcher matcher = pattern.matcher(title);

        if (matcher.matches()) {
            SpannableString spannable = new SpannableString(title);
            // The highlight runs from the start of group 1 to the end of the whole title, not to
            // the end of the group.
            final int startIndex = matcher.start(1);
            spannable.setSpan(
                    new ForegroundColorSpan(
                            Colors.INSTANCE.getOcean()
                    ),
                    startIndex,
                    spannable.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannable.setSpan(
                    new CustomTypefaceSpan(
                            FontManager.get().typeface(FontStyle.MEDIUM)
                    ),
                    startIndex,
                    spannable.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // In the highlighted case the head of the title takes ocean_caption and the tail keeps
            // the ocean span. Otherwise the whole title is ocean.
            holder.title.setTextColor(Colors.INSTANCE.get(R.color.ocean_caption));
            holder.title.setText(spannable);
        } else {
            holder.title.setTextColor(Colors.INSTANCE.getOcean());
            holder.title.setText(title);
        }

        // A rounded rectangle with radius 8, ocean background fill and a 1-wide grey_10 stroke.
        holder.notesGroup.setBackground(
                new RoundedRectangle(8, rounded -> Unit.INSTANCE)
                        .fill(Colors.INSTANCE.getOceanBackground())
                        .stroke(
                                Colors.INSTANCE.get(R.color.grey_10),
                                1,
                                null,
                                null
                        )
                        .newDrawable()
        );
        // Clips the group's children to the background's outline.
        holder.notesGroup.setClipToOutline(true);

        // Reads the instructions once at bind time. Later changes must be pushed in through
        // updateCourierInstructions.
        updateCourierInstructions(callbacks.currentCourierInstructions());

        holder.cancel.setText(state.backButtonLabel);
        holder.cancel.setOnClickListener(view -> hide());

        holder.apply.setText(state.confirmButtonLabel);
        holder.apply.setOnClickListener(view -> {
            // hide only starts the animation, so the submit callback runs right away, not after
            // the panel has gone.
            hide();
            callbacks.submitPendingDeliveryChanges();
        });
    }

    public interface Callbacks {

        String currentCourierInstructions();

        /**
         * Receives null when no instructions exist yet.
         */
        void changeCourierInstructions(String courierInstructions, String courierPlaceHolder);

        void submitPendingDeliveryChanges();
    }

    /**
     * View references found once per inflated panel. findViewById results are not checked for
     * null.
     */
    private static class Holder {

        final View view;
        final View background;
        final View content;
        final TextView title;
        final View notesGroup;
        final ImageView notesIcon;
        final TextView notesTitle;
        final TextView notesMessage;
        final TextView cancel;
        final TextView apply;

        Holder(View view) {
            this.view = view;
            background = view.findViewById(R.id.delivery_confirm_background);
            content = view.findViewById(R.id.delivery_confirm_content);
            title = view.findViewById(R.id.delivery_confirm_title);
            notesGroup = view.findViewById(R.id.delivery_confirm_courier_note_group);
            notesIcon = view.findViewById(R.id.delivery_confirm_courier_note_icon);
            notesTitle = view.findViewById(R.id.delivery_confirm_courier_note_title);
            notesMessage = view.findViewById(R.id.delivery_confirm_courier_note_message);
            cancel = view.findViewById(R.id.delivery_confirm_cancel);
            apply = view.findViewById(R.id.delivery_confirm_apply);
        }
    }

    /**
     * A fluent bundle of texts: each setter returns this, and fields left unset stay null. bind
     * matches title against a pattern, so title must be set before show.
     */
    public static class State {

        private String title;
        private String courierInstructionTitleAdd;
        private String courierInstructionTitleEdit;
        private String courierInstructionEmptyTextPlaceholder;
        private String courierInstructionPlaceholder;
        private String courierInstructionIcon;
        private String backButtonLabel;
        private String confirmButtonLabel;

        public State setTitle(String title) {
            this.title = title;
            return this;
        }

        public State setCourierInstructionTitleAdd(String courierInstructionTitleAdd) {
            this.courierInstructionTitleAdd = courierInstructionTitleAdd;
            return this;
        }

        public State setCourierInstructionTitleEdit(String courierInstructionTitleEdit) {
            this.courierInstructionTitleEdit = courierInstructionTitleEdit;
            return this;
        }

        public State setCourierInstructionEmptyTextPlaceholder(String courierInstructionEmptyTextPlaceholder) {
            this.courierInstructionEmptyTextPlaceholder = courierInstructionEmptyTextPlaceholder;
            return this;
        }

        public State setCourierInstructionPlaceholder(String courierInstructionPlaceholder) {
            this.courierInstructionPlaceholder = courierInstructionPlaceholder;
            return this;
        }

        public State setCourierInstructionIcon(String courierInstructionIcon) {
            this.courierInstructionIcon = courierInstructionIcon;
            return this;
        }

        public State setBackButtonLabel(String backButtonLabel) {
            this.backButtonLabel = backButtonLabel;
            return this;
        }

        public State setConfirmButtonLabel(String confirmButtonLabel) {
            this.confirmButtonLabel = confirmButtonLabel;
            return this;
        }
    }
}
