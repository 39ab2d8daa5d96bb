/*
 * A custom app bar view that inflates its own layout and forwards taps on its back and
 * customer-support buttons to a single Callbacks listener. Taps are ignored until callbacks() has
 * been called. onLoadingStateChanged switches the embedded progress indicator on or off.
 */
package com.quanelio.app.account.ui.authentication.confirmation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.quanelio.R;
import com.quanelio.ui.progress.AppBarProgressView;

public class ConfirmationAppBar extends FrameLayout {

  public interface Callbacks {
    void onBack();

    void onCustomerSupport();
  }

  private AppBarProgressView progressView;
  private Callbacks callbacks;

  public ConfirmationAppBar(Context context) {
    super(context);
    init(context, null);
  }

  public ConfirmationAppBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {

    inflate(context, R.layout.view_confirmation_app_bar, this);

    progressView = findViewById(R.id.app_bar_loading);

    findViewById(R.id.app_bar_back).setOnClickListener(v -> {
      // The listener is read when the click happens, not captured in init. A listener set or
      // replaced after inflation is therefore used, and a null listener makes the tap a no-op.
      final Callbacks callbacks = ConfirmationAppBar.this.callbacks;
      if (callbacks != null) {
        callbacks.onBack();
      }
    });

    findViewById(R.id.app_bar_customer_support).setOnClickListener(v -> {
      final Callbacks callbacks = ConfirmationAppBar.this.callbacks;
      if (callbacks != null) {
        callbacks.onCustomerSupport();
      }
    });
  }

  public void callbacks(Callbacks callbacks) {
    this.callbacks = callbacks;
  }

  /**
   * progressView is looked up in init, which both constructors run, so this is usable right after
   * construction.
   */
  public void onLoadingStateChanged(boolean isLoading) {
    progressView.setLoading(isLoading);
  }
}
