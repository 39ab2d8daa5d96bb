/*
 * Builds a search field from a layout and ties the input's text to a fading clear button and to
 * one text-change listener. It also forwards the input's focus changes to a replaceable listener,
 * and swaps the icon for a loading indicator with a scale and alpha animation. Both animated
 * states are remembered in view tags, so repeating the same request does not restart an animation.
 * init runs in both constructors, so the setters may be called as soon as the view exists.
 */
package com.quanelio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.quanelio.R;
import com.quanelio.ui.InputFocusProcessor;
import com.quanelio.ui.text.L10nUtil;
import com.quanelio.ui.utils.TextWatcherAdapter;
import com.quanelio.ui.utils.ViewUtils;

public class SearchBar extends FrameLayout {

    private View iconView;
    private View loadingView;
    private Interpolator loadingAnimationInterpolator;
    private InputView inputView;

    /**
     * Receives the whole current text after every edit, including the empty string left after the
     * clear button is pressed.
     */
    public interface OnSearchInputChangedListener {
        void onSearchInputChanged(String input);
    }

    private OnSearchInputChangedListener onSearchInputChangedListener;

    public SearchBar(Context context) {
        super(context);
        init(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private View.OnFocusChangeListener onInputFocusChangedListener = null;

    public void setOnInputFocusChangedListener(View.OnFocusChangeListener onInputFocusChangedListener) {
        this.onInputFocusChangedListener = onInputFocusChangedListener;
    }

    /**
     * Field initializers run before the constructor body, so this is already set when init hands
     * it to InputFocusProcessor. It reads onInputFocusChangedListener only when an event arrives,
     * so that setter can be called at any time.
     */
    private final View.OnFocusChangeListener onFocusChangeListener = (v, hasFocus) -> {
        if (onInputFocusChangedListener != null)
            onInputFocusChangedListener.onFocusChange(v, hasFocus);
    };

    private void init(Context context, AttributeSet attrs) {

        inflate(context, R.layout.view_search_bar, this);

        iconView = findViewById(R.id.icon);
        loadingView = findViewById(R.id.loading);

        InputView inputView = findViewById(R.id.view_search_bar_input);
        this.inputView = inputView;
        View clear = findViewById(R.id.view_search_bar_clear);

        inputView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {

                // The clear button shows only while there is text; disabling it as well stops the
                // invisible button from taking taps.
                boolean visible = s.length() > 0;
                changeClearVisibility(clear, visible);
                clear.setEnabled(visible);

                if (onSearchInputChangedListener != null) {
                    onSearchInputChangedListener.onSearchInputChanged(
                            s.toString()
                    );
                }
            }
        });

        InputFocusProcessor
                .create(this)
                .init(inputView, onFocusChangeListener);

        // Starts hidden and disabled to match an empty field. Its tag is still unset, so the first
        // text change always runs the fade.
        clear.setEnabled(false);
        clear.setAlpha(0F);

        // Emptying the text fires afterTextChanged, which hides this button and notifies the
        // listener with an empty string.
        clear.setOnClickListener(v -> inputView.setText(null));

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
            try {
                // A value from L10nUtil wins; otherwise the plain string at the same
                // styled-attribute index is used, and that may be null when the attribute is
                // absent.
                final String hint = L10nUtil.provideFromTypedArray(context, a, 10);
                if (hint != null) {
                    inputView.setHint(hint);
                } else {
                    inputView.setHint(a.getString(10));
                }
            } finally {
                a.recycle();
            }
        }
    }

    public void setHint(CharSequence hint) {
        inputView.setHint(hint);
    }

    /**
     * This is a setter despite its name; it replaces any earlier listener, and null stops
     * notifications.
     */
    public void onSearchInputChangedListener(OnSearchInputChangedListener listener) {
        onSearchInputChangedListener = listener;
    }

    public void setLoading(boolean loading) {
        changeLoadingVisibility(loading);
    }

    private void changeClearVisibility(View v, boolean visible) {

        // The last requested state is stored in the view's own tag under its id, so an edit that
        // keeps the same visibility is skipped. For example, typing a second character leaves the
        // running fade to alpha 1 untouched.
        Boolean visibleTag = (Boolean) v.getTag(v.getId());

        if (visibleTag == null || visibleTag != visible) {

            v.setTag(v.getId(), visible);

            v.clearAnimation();

            final float alpha;
            if (visible) {
                alpha = 1F;
            } else {
                alpha = 0F;
            }

            v.animate()
                    .alpha(alpha)
                    .setDuration(250L)
                    .start();
        }
    }

    private void changeLoadingVisibility(boolean visible) {

        View v = loadingView;

        Boolean visibleTag = (Boolean) v.getTag(v.getId());

        if (visibleTag == null || visibleTag != visible) {

            v.setTag(v.getId(), visible);

            // Passed true whether showing or hiding, so hiding relies on the animation below
            // taking alpha and scale to 0.
            ViewUtils.setVisible(loadingView, true);

            final float alpha;
            final float loadingScale;
            final float iconScale;
            // Showing takes loading to alpha 1 and scale 1, while the icon goes to half size at
            // alpha 0.2. Hiding takes loading to 0 and 0 and the icon back to 1 and 1, each over
            // 250 ms.
            if (visible) {
                alpha = 1F;
                loadingScale = 1F;
                iconScale = .5F;
            } else {
                alpha = 0F;
                loadingScale = 0F;
                iconScale = 1F;
            }

            Interpolator interpolator = loadingAnimationInterpolator;
            // Created on the first toggle and reused for every later one.
            if (interpolator == null) {
                loadingAnimationInterpolator = interpolator = new AnticipateOvershootInterpolator();
            }

            loadingView.clearAnimation();

            loadingView.animate()
                    .alpha(alpha)
                    .scaleX(loadingScale)
                    .scaleY(loadingScale)
                    .setDuration(250L)
                    .setInterpolator(interpolator)
                    .start();

            iconView.clearAnimation();

            iconView.animate()
                    .alpha(visible ? .2F : 1F)
                    .scaleX(iconScale)
                    .scaleY(iconScale)
                    .setDuration(250L)
                    .start();

        }
    }
}
