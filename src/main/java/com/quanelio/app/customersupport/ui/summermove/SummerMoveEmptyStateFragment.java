/*
 * Shows the summer-move start screen. Once the view exists, it fetches the SummerMove data, stores
 * it in the shared state and wires the main button and the FAQ icon. Loading changes drive the
 * app-bar spinner. The button sends the user to the debt screen, the existing-address picker or
 * postal-code entry, checked in that order.
 */
package com.quanelio.app.customersupport.ui.summermove;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.customersupport.data.SummerMove;
import com.quanelio.app.customersupport.ui.CustomerSupportDebtFragment;
import com.quanelio.ui.progress.AppBarProgressView;
import com.quanelio.ui.utils.ViewUtils;

public class SummerMoveEmptyStateFragment extends BaseSummerMoveFragment {

  private SummerMove summerMove;
  /**
   * Kept from onViewCreated because bind runs later, when the data arrives, and still needs to
   * look up the button and FAQ views.
   */
  private View view;

  private AppBarProgressView appBarProgressView;

  public static SummerMoveEmptyStateFragment newInstance() {
    return new SummerMoveEmptyStateFragment();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_stop_delivery_empty_state, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.view = view;

    appBarProgressView = view.findViewById(R.id.app_bar_loading);

    fetch();
  }

  @Override
  public void onLoadingStateChanged(boolean isLoading) {
    super.onLoadingStateChanged(isLoading);

    appBarProgressView.setLoading(isLoading);
  }

  public void fetch() {
    // On an error the app-wide API error handler takes over and bind never runs, so the button
    // gets no click listener.
    App.component().customerSupportManager()
            .summerMove()
            .as(rxTask().taskSingle(this))
            .subscribe(this::bind, e -> App.component().apiErrorHandler().handle(e));
  }

  private void bind(final SummerMove summerMove) {
    this.summerMove = summerMove;
    getState().setSummerMove(summerMove);

    View button = view.findViewById(R.id.button);
    button.setOnClickListener(view -> onButtonClick());

    bindAppBar();
  }

  private void bindAppBar() {
    View faq = view.findViewById(R.id.app_bar_faq);
    String faqUrl = summerMove.getFaqUrl();

    // A null or an empty URL both hide the FAQ icon and clear its listener.
    Boolean hasFaq = faqUrl != null && !faqUrl.isEmpty();
    ViewUtils.setVisible(faq, hasFaq);

    faq.setOnClickListener(hasFaq ? view -> showFaq(faqUrl) : null);
  }

  private void onButtonClick() {
    SummerMoveActivity activity = (SummerMoveActivity) requireActivity();

    // The debt check comes first: a user with debt and saved addresses still sees the debt screen.
    // A null or empty address list falls through to postal-code entry.
    if (activity.state.getHasDebt()) {
      show(CustomerSupportDebtFragment.Companion.create(false, true));
    } else if (summerMove.getExistingAddresses() != null && !summerMove.getExistingAddresses().isEmpty()){
      show(SummerMoveExistingAddressPickerFragment.Companion.create());
    } else {
      show(SummerMoveEnterPostalCodeFragment.Companion.create());
    }
  }

}
