/*
 * A fingerprint prompt dialog. init must be called before show, because onCreate reads the stored
 * title, negative text and click listener when it builds the view. setHint shows a short-lived
 * message in the error colour and reverts to the default prompt after a delay. setError shows a
 * message that stays. A main-thread handler holds the pending revert and is cleared when the view
 * detaches.
 */
package com.quanelio.core.finger;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.app.base.BaseDialog;
import com.quanelio.strings.L10n;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.widget.IconView;

class FingerMDialog extends BaseDialog {

  /**
   * Milliseconds a hint stays before the default prompt returns.
   */
  private static final long HINT_DELAY = 2000;


  private final Handler handler = new Handler(Looper.getMainLooper());

  private CharSequence titleText;

  private CharSequence negativeText;

  private View.OnClickListener negativeOnClickListener;

  private String defaultText;

  private int normalColor;

  private int errorColor;


  private IconView icon;

  private TextView text;


  FingerMDialog(Context context) {
    super(context);
  }


  void init(
      CharSequence titleText,
      CharSequence negativeText,
      View.OnClickListener negativeOnClickListener) {

    this.titleText = titleText;
    this.negativeText = negativeText;
    this.negativeOnClickListener = negativeOnClickListener;
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Context context = getContext();
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_finger_m, null);

    icon = view.findViewById(R.id.dialog_finger_m_icon);

    text = view.findViewById(R.id.dialog_finger_m_text);

    TextView title = view.findViewById(R.id.dialog_finger_m_title);

    TextView negative = view.findViewById(R.id.dialog_finger_m_negative);

    title.setText(titleText);
    negative.setText(negativeText);
    negative.setOnClickListener(negativeOnClickListener);

    // The values that the delayed revert in setHint restores.
    defaultText = L10n.strings().fingerprint_touch_the_sensor();
    normalColor = ContextUtils.getColor(context, R.color.aqua);
    errorColor = ContextUtils.getColor(context, R.color.input_error_color);

    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

      @Override public void onViewAttachedToWindow(View view) {

      }

      @Override public void onViewDetachedFromWindow(View view) {
        // Drops a pending revert so it never runs after the dialog's view is gone.
        handler.removeCallbacksAndMessages(null);
      }
    });

    setContentView(view);
  }


  void setHint(CharSequence text) {
    // removes a previously posted reset of the hint
    handler.removeCallbacksAndMessages(null);

    this.text.setText(text);
    this.icon.setColor(errorColor);

    // For example, a hint at 0 ms shows in the error colour, then at 2000 ms the icon and text
    // revert, unless another hint or an error arrives first and removes this callback.
    handler.postDelayed(() -> {
      this.icon.setColor(normalColor);
      this.text.setText(defaultText);
    }, HINT_DELAY);
  }

  void setError(CharSequence text) {
    // Cancels any pending revert so the error stays visible.
    handler.removeCallbacksAndMessages(null);

    this.text.setText(text);
    this.icon.setColor(errorColor);
  }
}
