/*
 * Builds a PIN entry row. It inflates view_pin, adds one entry view per position with a
 * PinEntryDrawable background, and routes all typing through a single PinEditText. Each text
 * change stores the text in pin, re-renders every drawable from its length, and notifies the
 * listener. Focus and the soft keyboard are requested once after init and again on every focus
 * change of the edit text.
 */
package com.quanelio.ui.pin;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quanelio.R;
import com.quanelio.core.OnBackPressedListener;
import com.quanelio.ui.utils.SoftKeyboard;
import com.quanelio.ui.utils.TextWatcherAdapter;

import ru.noties.tumbleweed.android.ViewTweenManager;

public class PinLayout extends FrameLayout {

    public PinLayout(Context context) {
        super(context);
        init(context, null);
    }

    public PinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private SoftKeyboard softKeyboard;

    private PinEntryDrawable[] entries;
    private PinEditText editText;

    private String pin = "";

    private PinListener pinListener;

    public interface PinListener {
        /**
         * pin is the full text only when length digits are present; otherwise it is "".
         */
        void onPinEntered(int length, String pin);
    }

    private void init(Context context, AttributeSet attrs) {

        this.softKeyboard = SoftKeyboard.create(context);

        inflate(context, R.layout.view_pin, this);

        // check if it's rendered in layout editor
        final boolean editor = isInEditMode();

        final int length, entryLayout, entryColor, entryBullet, entryUnderline;

        final String editorPin;

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PinLayout);

        try {

            // Attributes are read by styleable index. length defaults to 4 and the colour and
            // sizes default to 0.
            length = ta.getInteger(4, 4);
            entryLayout = ta.getResourceId(3, 0);
            entryColor = ta.getColor(1, 0);
            entryBullet = ta.getDimensionPixelSize(0, 0);
            entryUnderline = ta.getDimensionPixelSize(5, 0);

            // resolved editor only
            editorPin = editor ? ta.getString(2) : null;

        } finally {
            ta.recycle();
        }

        // A length below 1 is rejected because entries[0] is used right after the entries are
        // built.
        if (length < 1) {
            throw new IllegalStateException("Length for pin is not specified, use `pl_length` attribute");
        }
        if (entryLayout == 0) {
            throw new IllegalStateException("Layout for pin entry is not specified, use `pl_entryLayout` attribute");
        }

        // entry drawable
        entries = new PinEntryDrawable[length];

        final LayoutInflater inflater = LayoutInflater.from(context);

        final ViewGroup container = findViewById(R.id.pin_entry_container);

        View view;
        for (int i=0; i<length; i++) {

            // do NOT forget to inflate within a container
            view = inflater.inflate(entryLayout, container, false);

            // Each entry gets a tween manager tied to its own view.
            entries[i] = new PinEntryDrawable(ViewTweenManager.get(R.id.tween_manager, view), entryColor, entryBullet, entryUnderline);
            view.setBackground(entries[i]);

            container.addView(view);
        }

        // Only the first slot, where the next digit goes, starts at full underline opacity.
        entries[0].setEnabled(true);

        this.editText = findViewById(R.id.edit_text);
        // Any focus change, including a loss of focus, posts requestFocus again, so the edit text
        // reclaims focus.
        editText.setOnFocusChangeListener((v, hasFocus) -> editText.post(requestFocus));

        // we must set InputFilter to limit max size
        editText.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(length),
                new PinInputFilter(editText.getInputType())
        });

        editText.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable editable) {

                pin = editable != null
                        ? editable.toString()
                        : "";

                renderPin();

                if (pinListener != null) {
                    // With a length of 4, the text "12" reports "" and "1234" reports "1234".
                    pinListener.onPinEntered(length, pin.length() == length ? pin : "");
                }
            }
        });

        editText.post(requestFocus);

        // forward click from this to editText
        setOnClickListener(v -> softKeyboard.show(editText));

        // In the layout editor, the preview PIN is rendered without notifying any listener.
        if (editor && editorPin != null) {
            pin = editorPin;
            renderPin();
        }

        // do not save state
        setSaveEnabled(false);
        // The edit text is excluded from state saving too, so the PIN is not restored after a
        // configuration change.
        editText.setSaveEnabled(false);
    }

    /**
     * focus EditText in the moment when it's ready
     */
    private final Runnable requestFocus = new Runnable() {
        @Override
        public void run() {
            editText.requestFocus();
            softKeyboard.show(editText);
        }
    };

    private void renderPin() {
        boolean hasInput;
        boolean enabled;
        final int length = pin.length(),
                  size = entries.length;
        // With pin "12" and four slots, slots 0 and 1 are enabled with bullets, slot 2 is enabled
        // and empty, and slot 3 is disabled.
        for (int i=0; i<size; i++) {
            hasInput = i < length;
            enabled = hasInput || i == length;
            entries[i].setEnabled(enabled);
            entries[i].setHasInput(hasInput);
        }
    }

    public void pinListener(PinListener pinListener) {
        this.pinListener = pinListener;
    }

    public void onBackPressedListener(OnBackPressedListener listener) {
        editText.onBackPressedListener(listener);
    }

    public void reset() {
        // Clearing the text runs afterTextChanged, which re-renders every slot and notifies the
        // listener with "".
        editText.setText(null);
    }

    @Override
    protected void onDetachedFromWindow() {

        // clean up
        if (editText != null) {
            // Drops the back-press listener when the view is detached.
            editText.onBackPressedListener(null);
        }

        super.onDetachedFromWindow();
    }
}
