/*
 * Drives the soft keyboard by moving focus between input fields and a focus-catching view. An
 * input that gains focus shows the keyboard, and the catcher gaining focus hides it. A back press
 * reported by an input, or a call to looseInputFocus, sends focus to the catcher and so hides the
 * keyboard. Call create with the screen root, then init once for each input.
 */
package com.quanelio.ui;

import android.view.View;

import com.quanelio.R;
import com.quanelio.core.OnBackPressedListener;
import com.quanelio.ui.utils.SoftKeyboard;
import com.quanelio.ui.widget.InputView;

public abstract class InputFocusProcessor {

    public static InputFocusProcessor create(View rootView) {
        return new Impl(
                rootView.findViewById(R.id.focus),
                SoftKeyboard.create(rootView.getContext())
        );
    }

    public abstract InputFocusProcessor init(InputView inputView);
    /**
     * @param alternativeOnFocusChangeListener Use this method only if provided
     *                                         {@link View.OnFocusChangeListener}
     *                                         <strong>must</strong> be called.
     *                                         You'll be responsible for calling
     *                                         {@link #processEmptyNoFocusInput(InputView)}
     */
    public abstract InputFocusProcessor init(InputView inputView, View.OnFocusChangeListener alternativeOnFocusChangeListener);
    public abstract void looseInputFocus();
    public abstract boolean processEmptyNoFocusInput(InputView inputView);

    static class Impl extends InputFocusProcessor {

        /**
         * Found by R.id.focus in the root. It takes focus away from inputs so the keyboard can be
         * hidden.
         */
        private final View focus;
        private final SoftKeyboard softKeyboard;
        private final OnBackPressedListener onBackPressedListener;
        private final View.OnFocusChangeListener onFocusChangeListener;

        Impl(View focus, SoftKeyboard softKeyboard) {
            this.focus = focus;
            this.softKeyboard = softKeyboard;

            // Registered once at construction, so the keyboard hides whichever input gave up
            // focus.
            initFocus(focus);

            onBackPressedListener = focus::requestFocus;

            // when an input gains focus, show the keyboard on the next frame
            onFocusChangeListener = (v, hasFocus) -> {
                if (hasFocus) {
                    // The keyboard is shown for the input that just gained focus, not for the
                    // catcher.
                    v.post(() -> softKeyboard.show(v));
                }
            };
        }

        private void initFocus(View focus) {
            focus.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    softKeyboard.hide(v);
                }
            });
        }

        @Override
        public InputFocusProcessor init(InputView inputView) {
            return init(inputView, null);
        }

        @Override
        public InputFocusProcessor init(InputView inputView, View.OnFocusChangeListener alternativeOnFocusChangeListener) {
            // setOnFocusChangeListener replaces any listener already on the input. A listener set
            // on it earlier is lost unless it is passed here as the alternative.
            inputView.onBackPressedListener(onBackPressedListener);
            if (alternativeOnFocusChangeListener != null) {
                // On every focus change the shared keyboard listener runs first, then the
                // caller's.
                inputView.setOnFocusChangeListener((v, hasFocus) -> {
                    onFocusChangeListener.onFocusChange(v, hasFocus);
                    alternativeOnFocusChangeListener.onFocusChange(v, hasFocus);
                });
            } else {
                inputView.setOnFocusChangeListener(onFocusChangeListener);
            }
            // Returns this so the calls can be chained.
            return this;
        }

        @Override
        public void looseInputFocus() {
            // Same effect as a back press from an input: the catcher is asked for focus, and its
            // listener hides the keyboard.
            focus.requestFocus();
        }

        @Override
        public boolean processEmptyNoFocusInput(InputView inputView) {
            // Example: an empty input without focus is asked to take focus and the method returns
            // true. An input that holds text, or already has focus, is left alone and returns
            // false.
            if (!inputView.hasFocus() && inputView.length() == 0) {
                // an empty input without focus takes the focus
                inputView.requestFocus();
                return true;
            } else {
                return false;
            }
        }
    }
}
