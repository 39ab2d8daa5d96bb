/*
 * Shows the next scheduled delivery as an adapter-driven list and lets the user edit product
 * amounts, add courier notes, request a delivery stop and submit changes. Each resume reloads the
 * delivery; displayDelivery stores it in scheduledDeliveryInfo and rebuilds the list through
 * reduce. Amount edits update the adapter items, and onProductsAmountChanged slides the
 * apply/cancel bar and the stop-delivery bar in or out. Applying goes through an optional
 * excess-balance modal and a pending-invoices notice, then either a stock summary child fragment
 * or the Confirmation panel, whose callbacks end in submitPendingDeliveryChanges. onBackPressed
 * unwinds the tooltip tour, the panel, the child fragment and unsaved edits in a fixed order.
 */
package com.quanelio.app.delivery.ui.detail.normal;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.AccountManager;
import com.quanelio.app.account.CustomerService;
import com.quanelio.app.account.ui.CustomerServiceItem;
import com.quanelio.app.coffeex.ui.CoffeeServiceLauncher;
import com.quanelio.app.customersupport.CustomerSupportManager;
import com.quanelio.app.customersupport.data.StopDeliveryOption;
import com.quanelio.app.customersupport.ui.stopdelivery.RequestGoogleReviewResponseHandler;
import com.quanelio.app.customersupport.ui.stopdelivery.StopDeliveryActivity;
import com.quanelio.app.delivery.CourierInstructionsInfo;
import com.quanelio.app.delivery.DeliveryManager;
import com.quanelio.app.delivery.Product;
import com.quanelio.app.delivery.ProductChange;
import com.quanelio.app.delivery.ProductGroup;
import com.quanelio.app.delivery.ProductSection;
import com.quanelio.app.delivery.ScheduledDeliveryInfo;
import com.quanelio.app.delivery.Stock;
import com.quanelio.app.delivery.StockSummary;
import com.quanelio.app.delivery.ui.detail.ChildContentController;
import com.quanelio.app.delivery.ui.detail.DeliveryAppBarOnScrollListener;
import com.quanelio.app.delivery.ui.detail.DeliveryDetailActivity;
import com.quanelio.app.delivery.ui.detail.DeliveryFragmentBase;
import com.quanelio.app.delivery.ui.detail.DeliveryItemsSequence;
import com.quanelio.app.delivery.ui.detail.ProductChanges;
import com.quanelio.app.delivery.ui.detail.ProductSectionDialog;
import com.quanelio.app.delivery.ui.detail.ProductSections;
import com.quanelio.app.delivery.ui.detail.RepeatDeliveryRequest;
import com.quanelio.app.delivery.ui.detail.UpdateDeliveryResponseHandler;
import com.quanelio.app.delivery.ui.detail.adapt.DeliveryProductItem;
import com.quanelio.app.delivery.ui.detail.adapt.DeliveryProductSectionItem;
import com.quanelio.app.delivery.ui.detail.normal.adapt.ScheduledDeliveryCourierNoteItem;
import com.quanelio.app.delivery.ui.detail.normal.adapt.ScheduledDeliveryGroupItem;
import com.quanelio.app.delivery.ui.detail.normal.adapt.ScheduledDeliveryHeaderItem;
import com.quanelio.app.delivery.ui.detail.normal.adapt.ScheduledDeliverySectionTitleItem;
import com.quanelio.app.delivery.ui.detail.normal.adapt.ScheduledDeliveryStockItem;
import com.quanelio.app.delivery.ui.detail.normal.stock.StockSummaryFragment;
import com.quanelio.app.delivery.ui.detail.normal.tooltip.DeliveryTooltipLayout;
import com.quanelio.app.web.WebViewRequest;
import com.quanelio.core.DialogLabels;
import com.quanelio.core.OnBackPressedResultListener;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.nullsafe.NullSafe;
import com.quanelio.core.preferences.AppPreferences;
import com.quanelio.core.preferences.BoolPref;
import com.quanelio.core.remoteconfig.RCDeliveryTooltip;
import com.quanelio.core.remoteconfig.RemoteConfig;
import com.quanelio.core.rx.RxTask;
import com.quanelio.core.time.DateFormats;
import com.quanelio.core.utils.IxUtil;
import com.quanelio.core.utils.SafeIx;
import com.quanelio.strings.L10n;
import com.quanelio.strings.StringsInterface;
import com.quanelio.ui.AquaToast;
import com.quanelio.ui.Padding;
import com.quanelio.ui.ViewFlag;
import com.quanelio.ui.adapt.ListFooterItem;
import com.quanelio.ui.adapt.ListSectionFooterItem;
import com.quanelio.ui.adapt.VerticalSpaceItem;
import com.quanelio.ui.assets.Colors;
import com.quanelio.ui.dialog.AppDialog;
import com.quanelio.ui.drawable.ViewBottomPaddingDrawable;
import com.quanelio.ui.progress.AppBarProgressView;
import com.quanelio.ui.utils.Dimens;
import com.quanelio.ui.utils.ViewUtils;
import com.quanelio.ui.widget.ObservableScrollView;

import io.noties.adapt.Item;
import io.noties.adapt.ui.shape.Rectangle;
import io.noties.adapt.ui.util.Gravity;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;
import io.noties.debug.Debug;

import ix.Ix;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

public class DeliveryScheduledFragment extends DeliveryFragmentBase implements OnBackPressedResultListener, Confirmation.Callbacks {

  /**
   * Preference key whose value is the string "true" or "false". Once it holds "true", the
   * excess-balance modal is skipped on every later apply, because the flag is never reset here.
   */
  private static final String DISCARD_MODAL_PREFERENCES_KEY = "excess_balance_modal_key_preferences_id";

  /**
   * Constant true, so initDesign always applies its app bar styling.
   */
  private final boolean isNewDesign = true;

  private TextView appBarTitle;

  private View faq;

  /**
   * Created at the end of onViewCreated. Its items are the only record of pending amount changes,
   * which ProductChanges reads back from them.
   */
  @SuppressWarnings("rawtypes")
  private AdaptViewGroup adapt;

  /**
   * Injected fields are filled by the inject call in onViewCreated and are null before it.
   */
  @Inject
  CustomerSupportManager supportManager;
  @Inject
  DeliveryManager deliveryManager;
  @Inject
  AccountManager accountManager;
  @Inject
  ImageLoader imageLoader;
  @Inject
  RemoteConfig remoteConfig;


  /**
   * Holds the cancel and apply buttons. It is slid off-screen at start and shown only while there
   * are changes or a repeat request.
   */
  private View bottomBar;
  /**
   * Shown when the list has no products. It starts off-screen, like bottomBar.
   */
  private View bottomStopDeliveryBar;

  private Confirmation confirmation;
  private ObservableScrollView scrollView;
  private ViewGroup listView;
  private DeliveryTooltipLayout tooltipView;

  /**
   * Hosts StockSummaryFragment as a child over the list; onBackPressed removes it.
   */
  private ChildContentController childContentController;

  /**
   * Last delivery passed to displayDelivery; null until the first successful load.
   */
  private ScheduledDeliveryInfo scheduledDeliveryInfo;

  /**
   * Set after a repeat-delivery request from the activity is applied. It keeps the bottom bar
   * visible on amount changes and suppresses the tooltip tour.
   */
  private boolean repeatClicked = false;

  public static DeliveryScheduledFragment newInstance() {
    final Bundle args = new Bundle();
    final DeliveryScheduledFragment fragment = new DeliveryScheduledFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(
    LayoutInflater layoutInflater,
    ViewGroup viewGroup,
    Bundle bundle
  ) {
    // Inflated without attaching, as the fragment manager adds the view itself.
    return layoutInflater.inflate(R.layout.fragment_delivery_normal, viewGroup, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Injection must come before the init calls and the first onResume, which reads the injected
    // managers.
    App.component().componentDelivery().inject(this);

    scrollView = view.findViewById(R.id.scroll_view);
    listView = view.findViewById(R.id.list_view);
    tooltipView = view.findViewById(R.id.tooltip);

    initAppBar(view);
    initBottomBar(view);
    initContent(view);
    initConfirmation(view);
    initDesign(view);

    // The listener fades the app bar title and shadow on scroll. displayDelivery replays it at (0,
    // 0) on the first load.
    scrollView.onScrollChangedListener(DeliveryAppBarOnScrollListener.create(
      appBarTitle,
      view.findViewById(R.id.app_bar_shadow),
      true
    ));

    // Built after the views are found. TransitionChangeHandler animates item changes when setItems
    // replaces the list on a reload.
    adapt = AdaptViewGroup.init(listView, configuration -> configuration
      .changeHandler(TransitionChangeHandler.create()));
  }

  /**
   * Recolors each direct child of the app bar by type: text in ocean, images tinted aqua, the
   * progress view in aqua. Other view types keep their colors.
   */
  private void initDesign(View view) {
    if (!isNewDesign) return;

    final ViewGroup appBarContent = view.findViewById(R.id.app_bar_content);
    appBarContent.setBackgroundColor(Colors.INSTANCE.getWhite());

    for (int i = 0, size = appBarContent.getChildCount(); i < size; i++) {
      final View child = appBarContent.getChildAt(i);
      if (child instanceof TextView) {
        ((TextView) child).setTextColor(Colors.INSTANCE.getOcean());
      } else if (child instanceof ImageView) {
        final ImageView image = (ImageView) child;
        final ColorStateList colorStateList = ColorStateList.valueOf(Colors.INSTANCE.getAqua());
        image.setImageTintList(colorStateList);
      } else if (child instanceof AppBarProgressView) {
        ((AppBarProgressView) child).setColor(Colors.INSTANCE.getAqua());
      }
    }

    final View shadowView = view.findViewById(R.id.app_bar_shadow);
    shadowView.setAlpha(1f);
    // Replaces the shadow with a one-unit-high divider drawn at the top. Its alpha is set to 1 so
    // the divider and title start fully visible.
    shadowView.setBackground(new Rectangle().size(null, 1, Gravity.Companion.getTop()).fill(Colors.INSTANCE.get(R.color.divider_color)).newDrawable());

    appBarTitle.setAlpha(1f);
  }

  /**
   * The request is bound to this fragment through rxTask. A successful load goes to
   * displayDelivery; an error goes to handleErrorAndFinish from the base class.
   */
  private void obtainDelivery() {
    deliveryManager.scheduledDelivery()
      .as(rxTask().taskSingle(this))
      .subscribe(this::displayDelivery, this::handleErrorAndFinish);
  }

  /**
   * Recomputes both bottom bars from the current adapter items. For example, if every amount is
   * set to zero, hasProducts is false, so the stop-delivery bar is shown and hasChanges is false.
   * The apply bar is then hidden unless repeatClicked forces it visible.
   */
  private void onProductsAmountChanged() {
    final List<Item<?>> items = adapt.items();
    final boolean hasProducts = ProductChanges.hasProducts(items);
    // Short-circuits so changed products are only looked for when products exist.
    final boolean hasChanges = hasProducts && ProductChanges.hasChangedProducts(items);

    Debug.i(String.format("hasProducts: %s, hasChanges: %s", hasProducts, hasChanges));

    if (!hasProducts) {
      changeBottomStopDeliveryBarVisibility(true);
    } else if (bottomStopDeliveryBar.getVisibility() == View.VISIBLE) {
      changeBottomStopDeliveryBarVisibility(false);
    }

    if (repeatClicked) {
      changeBottomBarVisibility(true);
    } else {
      changeBottomBarVisibility(hasChanges);
    }
  }

  /**
   * Decides whether to show the excess-balance modal before continuing to manageNext. The modal
   * calls manageNext itself when it finishes.
   */
  private void manageExcessBalanceDialog(int balanceLeft) {
    if (AppPreferences.getString(DISCARD_MODAL_PREFERENCES_KEY, String.valueOf(false))
      .equals(String.valueOf(true))) {
      manageNext();
    } else {
      if (scheduledDeliveryInfo != null && scheduledDeliveryInfo.getStockUsebanner() != null) {
        new ExcessBalanceModalDialog(requireContext(), scheduledDeliveryInfo, balanceLeft, accountManager, imageLoader, this, this::manageNext).show();
        // Marked right after showing, so the modal appears at most once even if it is dismissed
        // without continuing.
        AppPreferences.applyNewValueToPreferences(DISCARD_MODAL_PREFERENCES_KEY, String.valueOf(true));
        Analytics.event().displayedCtaStockAcumulado();
      } else {
        // Without a banner the preference stays unset, so the modal can still appear on a later
        // apply.
        manageNext();
        Debug.e("StockUseBanner is null for ExcessBalanceModalDialog.");
      }
    }
  }

  /**
   * Reads scheduledDeliveryInfo without a null check, so it expects a loaded delivery. Pending
   * invoices only add an informational dialog; both paths reach confirmPendingDeliveryChanges.
   */
  private void manageNext() {
    if (scheduledDeliveryInfo.havePendingInvoices()) {
      showPendingInvoicesDialog();
    } else {
      confirmPendingDeliveryChanges();
    }
  }

  private void initAppBar(View view) {
    appBarTitle = view.findViewById(R.id.app_bar_title);
    faq = view.findViewById(R.id.app_bar_faq);
    // The back arrow goes through the activity's back handling instead of closing the screen
    // directly.
    view.findViewById(R.id.app_bar_back)
      .setOnClickListener(v -> requireActivity().onBackPressed());

    appBarTitle.setText(L10n.strings().delivery_normal_next_title());
  }

  /**
   * The only action continues with confirmation, so the dialog informs the user but never blocks
   * the change.
   */
  private void showPendingInvoicesDialog() {
    AppDialog.builder(requireContext())
      .title(L10n.strings().change_plan_pending_invoices_title())
      .message(L10n.strings().pay_pending_invoices_message())
      .addAction(AppDialog.ActionStyle.Default, L10n.strings().action_got_it(), action -> confirmPendingDeliveryChanges())
      .show();
  }

  private void initBottomBar(final View view) {
    bottomBar = view.findViewById(R.id.delivery_make_changes_group);
    bottomStopDeliveryBar = view.findViewById(R.id.stop_delivery_wrapper_button);

    // false means no stop is pending, so pauseDelivery starts a new stop request.
    bottomStopDeliveryBar.setOnClickListener(v -> pauseDelivery(false));

    bottomBar.findViewById(R.id.delivery_make_changes_cancel)
      .setOnClickListener(v -> cancelPendingDeliveryChanges());

    // Checks for leftover stock balance before confirming. For example, with stockUnits 10,
    // ProductChanges.balanceLeft(10, items) is computed from the edited items, and only a positive
    // result leads to the excess-balance modal. Without stock the check is skipped.
    bottomBar.findViewById(R.id.delivery_make_changes_apply)
      .setOnClickListener(view1 -> {
        final List<Item<?>> items = adapt.items();
        if (scheduledDeliveryInfo.stock() != null) {
          final int stockLeft = scheduledDeliveryInfo.stock().stockUnits();
          final int balanceLeft = ProductChanges.balanceLeft(stockLeft, items);
          if (balanceLeft > 0) {
            manageExcessBalanceDialog(balanceLeft);
          } else {
            manageNext();
          }
        } else {
          manageNext();
        }
      });

    // Once laid out, each bar is pushed down by its own height so it starts hidden.
    // animateBottomView later slides it back to 0.
    ViewUtils.whenReady(bottomBar, view1 -> view1.setTranslationY(view1.getHeight()));
    ViewUtils.whenReady(bottomStopDeliveryBar, view1 -> view1.setTranslationY(view1.getHeight()));
  }

  /**
   * Removes any child fragment restored from saved state, so a stale stock summary is not shown
   * over a freshly loaded list.
   */
  private void initContent(View view) {
    final FragmentManager fragmentManager = getChildFragmentManager();
    childContentController = ChildContentController.create(view, fragmentManager);
    final Fragment previous = childContentController.childContent();
    if (previous != null) {
      fragmentManager
        .beginTransaction()
        .remove(previous)
        .commitNowAllowingStateLoss();
    }
  }

  private void initConfirmation(View view) {
    confirmation = new Confirmation(view, this);
  }

  /**
   * The dialog works on a display copy of the section and honors the delivery's editable flag. The
   * amounts it returns are written back through updateProductSection.
   */
  private void openProductSection(DeliveryProductSectionItem sectionItem) {
    final ProductSection section = ProductSections.createForDisplay(sectionItem);

    new ProductSectionDialog(requireContext(), section, scheduledDeliveryInfo.editable(), changedProducts -> {
      updateProductSection(section, changedProducts);
      return Unit.INSTANCE;
    }).show();
  }

  /**
   * Reverts every edited amount in the items, rebinds all rows, hides the apply bar and logs the
   * update as not applied.
   */
  private void cancelPendingDeliveryChanges() {
    ProductChanges.cancelChanges(adapt.items());
    adapt.notifyAllItemsChanged();
    changeBottomBarVisibility(false);
    sendAnalyticsEvent(false);
  }

  /**
   * Deliveries whose stock allows a summary go to the stock summary child first. All others open
   * the Confirmation panel directly.
   */
  private void confirmPendingDeliveryChanges() {
    Stock deliveryStock = scheduledDeliveryInfo.stock();
    if (deliveryStock != null && deliveryStock.canAccessStockSummary()) {
      submitPendingDeliveryChangesToStockSummary();
    } else {
      confirmation.show(confirmationState());
    }
  }

  /**
   * The courier note placeholder comes from the delivery; the icon is explicitly left null.
   */
  private Confirmation.State confirmationState() {
    final StringsInterface L = L10n.strings();
    return new Confirmation.State()
      .setTitle(confirmationTitle())
      .setCourierInstructionTitleAdd(L.delivery_confirm_courier_notes_title_add())
      .setCourierInstructionTitleEdit(L.delivery_confirm_courier_notes_title_edit())
      .setCourierInstructionEmptyTextPlaceholder(L.delivery_confirm_courier_notes_hint())
      .setCourierInstructionPlaceholder(scheduledDeliveryInfo.courierInstructionsPlaceholder())
      .setCourierInstructionIcon(null)
      .setBackButtonLabel(L.delivery_confirm_cancel())
      .setConfirmButtonLabel(L.confirm());
  }

  /**
   * Uses the first product section that has a confirmation config. It sums the quantity and cost
   * of its priced, changed products. For example, 2 × "2.50" and 3 × "1" reduce to (5, 8.00),
   * passed to confirmMessage. If nothing qualifies, the reduce is empty and the date-and-address
   * title is used.
   */
  private String confirmationTitle() {
    final DeliveryProductSectionItem confirmationSection = Ix.from(adapt.items())
      .filter(item -> item instanceof DeliveryProductSectionItem)
      .cast(DeliveryProductSectionItem.class)
      .filter(item -> item.section().confirmation() != null)
      .first(null);

    if (confirmationSection != null) {
      final Pair<Integer, BigDecimal> additionalItems = Ix.from(confirmationSection.section().products())
        .filter(product -> confirmationSection.changedAmount().get(product) != null)
        .map(product -> extractAdditionalProduct(product, confirmationSection.changedAmount().get(product)))
        .filter(Objects::nonNull)
        .reduce((a, b) -> Pair.create(a.first + b.first, a.second.add(b.second)))
        .first(null);

      // only display in case we were provided with products, for which there is a price
      if (additionalItems != null) {
        return confirmationSection.section().confirmation().confirmMessage(additionalItems.first, additionalItems.second);
      }
    }

    return L10n.strings().delivery_confirm_title(DateFormats.FullDate.format(scheduledDeliveryInfo.date()), accountManager.currentContract().address());
  }

  /**
   * Returns early while this fragment already has a running task, so repeated taps send one
   * request. The same change list is sent to the server and handed to the summary fragment.
   */
  private void submitPendingDeliveryChangesToStockSummary() {
    final RxTask rxTask = rxTask();
    if (rxTask.containsTask(this)) {
      return;
    }

    final List<ProductChange> changes = ProductChanges.extractChangedProducts(adapt.items());
    deliveryManager.scheduledDeliveryStockSummary(changes)
      .as(rxTask.taskSingle(this))
      .subscribe(stockSummary -> showStockSummary(stockSummary, changes), this::handleError);
  }

  /**
   * Confirmation callback that sends the edited amounts. The analytics event is logged as soon as
   * the request is subscribed, not when it succeeds.
   */
  @Override
  public void submitPendingDeliveryChanges() {
    final RxTask rxTask = rxTask();
    if (rxTask.containsTask(this)) {
      return;
    }

    final List<ProductChange> changes = ProductChanges.extractChangedProducts(adapt.items());

    deliveryManager.updateScheduledDelivery(changes)
      .as(rxTask.taskSingle(this))
      .subscribe(response -> {
        // The null arguments mean the handler gets no extra callbacks from this screen.
        UpdateDeliveryResponseHandler.handle(requireActivity(), response, null, null);
      }, this::handleError);

    sendAnalyticsEvent(true);
  }

  private void sendAnalyticsEvent(boolean isApplied) {
    Analytics.event().deliveryProductsUpdate(isApplied);
  }

  /**
   * Opens the coffee service flow for the item's service, then requests the service when that flow
   * reports back. It is guarded against concurrent tasks.
   */
  private void confirmRequestServiceInformation(CustomerServiceItem item) {
    final RxTask rxTask = rxTask();
    if (rxTask.containsTask(this)) {
      return;
    }

    CoffeeServiceLauncher.launch(requireActivity(), item.getCustomerService(), "Delivery detail", activity -> {
      requestServiceInformation(item);
      return Unit.INSTANCE;
    });
  }

  /**
   * The guard is repeated because the launcher callback can run later, when another task may be
   * active.
   */
  private void requestServiceInformation(CustomerServiceItem item) {
    final RxTask rxTask = rxTask();
    if (rxTask.containsTask(this)) {
      return;
    }

    final CustomerService customerService = item.getCustomerService();
    accountManager.requestService(customerService)
      .as(rxTask.taskCompletable(this))
      .subscribe(() -> adapt.notifyItemChanged(item), this::handleError);
  }

  /**
   * Rebinds the service row, which may have changed while another screen was open, then reloads
   * the delivery. Returning from courier instructions or the stop-delivery screen therefore shows
   * fresh data.
   */
  @Override
  public void onResume() {
    super.onResume();

    final CustomerServiceItem item = Ix.from(adapt.items())
      .filter(items -> items instanceof CustomerServiceItem)
      .cast(CustomerServiceItem.class)
      .first(null);
    if (item != null) {
      adapt.notifyItemChanged(item);
    }

    obtainDelivery();
  }

  /**
   * The fragment is configured before it is shown, with the same changes that produced the summary
   * and the delivery's note placeholder.
   */
  private void showStockSummary(StockSummary stockSummary, List<ProductChange> products) {
    Analytics.event().deliveryStockSummary();
    StockSummaryFragment fragment = StockSummaryFragment.newInstance();
    fragment.configure(stockSummary, products, scheduledDeliveryInfo.courierInstructionsPlaceholder());
    childContentController.show(fragment);
  }

  private void showCourierInformation() {
    Analytics.event().courierProfile();

    final CourierDialog dialog = new CourierDialog(
      requireContext(),
      scheduledDeliveryInfo.courierInfo(),
      App.component().imageLoader()
    );
    dialog.show();
  }

  /**
   * Answers from the loaded delivery, not from the list row that updateCourierInstructions edits.
   */
  @Override
  public String currentCourierInstructions() {
    return scheduledDeliveryInfo.courierInstructions();
  }

  /**
   * Builds the screen data entirely from the loaded delivery; the two parameters are not read.
   * Edits made there show up when onResume reloads the delivery.
   */
  @Override
  public void changeCourierInstructions(String currentNote, String placeHolder) {
    CourierInstructionsInfo courierInstructionsInfo = new CourierInstructionsInfo(
      scheduledDeliveryInfo.courierInstructions(),
      scheduledDeliveryInfo.courierInstructionsPlaceholder(),
      scheduledDeliveryInfo.getInstructionsMenu(),
      scheduledDeliveryInfo.getViews(),
      scheduledDeliveryInfo.courierInfo());

    Activity activity = requireActivity();

    activity.startActivity(CourierInstructionsNew.makeIntent(activity, courierInstructionsInfo));
  }

  private void changeBottomBarVisibility(boolean visible) {
    animateBottomView(bottomBar, visible);
  }

  private void changeBottomStopDeliveryBarVisibility(boolean visible) {
    animateBottomView(bottomStopDeliveryBar, visible);
  }

  /**
   * Stops when ViewFlag.set returns false. Enabled state follows visibility, so a bar slid
   * off-screen cannot be tapped.
   */
  private void animateBottomView(View view, boolean visible) {
    if (!ViewFlag.set(view, visible)) return;

    ViewUtils.setEnabled(view, visible);

    view.clearAnimation();
    // Hidden means translated down by the view's own height; visible means back at 0, animated
    // over 250 ms.
    final float translation = visible ? 0F : view.getHeight();
    view.animate()
      .translationY(translation)
      .setDuration(250L)
      .start();
  }

  /**
   * Replaces the whole screen state with a freshly loaded delivery. It runs on every resume.
   */
  private void displayDelivery(ScheduledDeliveryInfo scheduledDeliveryInfo) {
    // On the first load the scroll listener is replayed at the top, so the app bar starts in its
    // unscrolled state.
    if (adapt.items().isEmpty()) {
      final ObservableScrollView.OnScrollChangedListener listener = scrollView.onScrollChangedListener();
      if (listener != null) {
        listener.onScrollChanged(0, 0);
      }
    }

    this.scheduledDeliveryInfo = scheduledDeliveryInfo;
    final String faqUrl = scheduledDeliveryInfo.faq();
    final boolean hasFaq = faqUrl != null;
    ViewUtils.setVisible(faq, hasFaq);
    // The click listener is cleared when there is no FAQ URL, so the hidden button does nothing.
    faq.setOnClickListener(!hasFaq ? null : (v -> {
      Analytics.event().deliveryFaqOpened();
      WebViewRequest.launch(requireActivity(), faqUrl);
    }));

    // Pads the list by the bar's height so the last rows are not covered. If the bar is not
    // measured yet, this waits until it is laid out.
    if (bottomBar.getHeight() == 0) {
      ViewUtils.whenReady(bottomBar, view -> updateRecyclerViewBottomPadding(view.getHeight()));
    } else {
      updateRecyclerViewBottomPadding(bottomBar.getHeight());
    }

    // Every reload hides the apply bar, since the rebuilt items carry no pending changes.
    if (bottomBar.getHeight() > 0) {
      changeBottomBarVisibility(false);
    } else {
      ViewUtils.whenReady(bottomBar, view -> changeBottomBarVisibility(false));
    }

    final List<Item<?>> items = reduce(scheduledDeliveryInfo);
    final RepeatDeliveryRequest repeatDeliveryRequest = NullSafe.create(getActivity())
      .map(DeliveryDetailActivity::checkRepeatDeliveryRequest)
      .get();

    // A repeat request edits the freshly built items before they are set. setItems must come first
    // because onProductsAmountChanged reads adapt.items(). repeatClicked is set only afterwards,
    // so this first pass shows the bar according to the detected changes alone.
    if (repeatDeliveryRequest != null) {
      repeatDeliveryRequest.applyTo(items);
      adapt.setItems(items);
      onProductsAmountChanged();
      repeatClicked = true;
    } else {
      adapt.setItems(items);
    }

    // Deferred by 250 ms so the background drawable and tooltip targets are measured after the new
    // list has been laid out.
    listView.postDelayed(() -> {
      listView.setBackground(ViewBottomPaddingDrawable.init(listView, listView.getContext().getColor(R.color.list_background)));
      checkIfTooltipShouldBeDisplayed();
    }, 250L);

    Analytics.event().nextDeliveryDetail(false, scheduledDeliveryInfo.date(), scheduledDeliveryInfo.courierInstructions());
  }

  /**
   * The tour runs at most once per install: it needs a context, an unset preference, a remote
   * config that enables it, and no repeat request. The preference is set before showing, so an
   * interrupted tour is not repeated.
   */
  private void checkIfTooltipShouldBeDisplayed() {
    final Context context = getContext();
    if (context == null) return;

    final BoolPref prefs = AppPreferences.deliveryTooltipDisplayed;
    if (prefs.get()) return;

    final RCDeliveryTooltip tooltipConfig = remoteConfig.deliveryTooltip();
    if (tooltipConfig == null) return;

    final boolean shouldDisplayTooltip = tooltipConfig.showTooltip();
    if (!shouldDisplayTooltip || repeatClicked) return;

    prefs.set(true);
    showTooltip();
  }

  /**
   * Builds a guided tour over the list. Date and courier note rows always exist because reduce
   * always adds them. Stock and the first product's amount field are optional, and the confirm bar
   * is always the last entry.
   */
  private void showTooltip() {
    final StringsInterface L = L10n.strings();

    @SuppressWarnings({"rawtypes", "NonNullFieldIsNull"})
    AdaptViewGroup adapt = this.adapt;

    final Ix<Item<?>> ix = Ix.from(adapt.items());

    //noinspection ConstantConditions
    final View dateView = ix.filter(item -> item instanceof ScheduledDeliveryHeaderItem)
      .map(adapt::findViewFor)
      .first();

    //noinspection ConstantConditions
    final View courierNoteView = ix.filter(item -> item instanceof ScheduledDeliveryCourierNoteItem)
      .map(adapt::findViewFor)
      .first();

    final View stockSummaryView = ix.filter(item -> item instanceof ScheduledDeliveryStockItem)
      .map(adapt::findViewFor)
      .first(null);

    final View productView = ix.filter(item -> item instanceof DeliveryProductItem)
      .map(adapt::findViewFor)
      .map(DeliveryProductItem.Companion::findAmountView)
      .first(null);

    final int padding = Dimens.toPixels(2);

    final List<DeliveryTooltipLayout.Entry> entries = new ArrayList<>();

    entries.add(new DeliveryTooltipLayout.Entry(dateView, L.delivery_tooltip_date_title(), L.delivery_tooltip_date_description(), 0F, Padding.all(padding), DeliveryTooltipLayout.TooltipType.Delivery));

    if (stockSummaryView != null) {
      entries.add(new DeliveryTooltipLayout.Entry(stockSummaryView, L.delivery_tooltip_stock_title(), L.delivery_tooltip_stock_description(), .5F, Padding.all(padding), DeliveryTooltipLayout.TooltipType.Delivery));
    }

    if (productView != null) {
      entries.add(new DeliveryTooltipLayout.Entry(productView, L.delivery_tooltip_product_title(), L.delivery_tooltip_product_description(), 1F, Padding.all(padding), DeliveryTooltipLayout.TooltipType.Delivery));
    }

    // The courier step is skipped when its row view is GONE.
    if (courierNoteView.getVisibility() != View.GONE) {
      entries.add(new DeliveryTooltipLayout.Entry(courierNoteView, L.delivery_tooltip_courier_title(), L.delivery_tooltip_courier_description(), 0F, Padding.all(padding), DeliveryTooltipLayout.TooltipType.Delivery));
    }
    entries.add(new DeliveryTooltipLayout.Entry(bottomBar, L.delivery_tooltip_confirm_title(), L.delivery_tooltip_confirm_description(), .75F, Padding.empty(), DeliveryTooltipLayout.TooltipType.Delivery));

    // The apply bar is off-screen outside edits, so it is slid in just before the tour points at
    // it.
    tooltipView.setOnPrepareEntryListener(entry -> {
      if (bottomBar == entry.view) {
        changeBottomBarVisibility(true);
      }
    });

    // Remembers whether the bar was showing; it is hidden for the tour and hidden again at the end
    // only if it started hidden.
    final boolean initialVisibility = ViewFlag.get(bottomBar);
    if (initialVisibility) {
      changeBottomBarVisibility(false);
    }

    tooltipView.setCallbacks(() -> {
      if (!initialVisibility) {
        changeBottomBarVisibility(false);
      }
    });
    tooltipView.showEntries(entries);

    // Posted so scrolling to the top happens after the tour is attached.
    scrollView.post(() -> scrollView.smoothScrollTo(0, 0));
  }

  private void updateRecyclerViewBottomPadding(int bottomPadding) {
    listView.setPadding(
      listView.getPaddingLeft(),
      listView.getPaddingTop(),
      listView.getPaddingRight(),
      bottomPadding
    );
  }

  /**
   * Builds the list in a fixed order: the optional last-update row, header, courier note and
   * section title, stock (main contract with stock access only), then the product groups and two
   * footers. Changing this order changes what the tooltip finds and what ProductChanges reads.
   */
  @SuppressWarnings("rawtypes")
  private @NonNull List<Item<?>> reduce(ScheduledDeliveryInfo scheduledDeliveryInfo) {
    final List<Item<?>> items = new ArrayList<>();

    // if not empty - show update date
    if (!TextUtils.isEmpty(scheduledDeliveryInfo.lastDeliveryUpdated())) {
      items.add(new LastDeliveryUpdateDateItem(scheduledDeliveryInfo.lastDeliveryUpdated()));
    }

    final String address = accountManager.currentContract().address();
    items.add(new ScheduledDeliveryHeaderItem(scheduledDeliveryInfo.date(), address, scheduledDeliveryInfo, this::handleOnClickScheduledDeliveryHeaderItem));
    items.add(new ScheduledDeliveryCourierNoteItem(scheduledDeliveryInfo.courierInstructions(), scheduledDeliveryInfo.courierInstructionsPlaceholder(), item -> {
      changeCourierInstructions(item.getNote(), item.getPlaceholder());
      return Unit.INSTANCE;
    }));

    items.add(new ScheduledDeliverySectionTitleItem());

    // stock is shown only for the main contract
    if (scheduledDeliveryInfo.isMainContract()) {
      final Stock stock = scheduledDeliveryInfo.stock();
      if (stock != null && stock.canAccessStock()) {
        items.add(new ScheduledDeliveryStockItem(stock, v -> {
          Analytics.event().showStockInfoNew();
          new NewStockDialog(requireContext(), stock).show();
          return Unit.INSTANCE;
        }));
      }
    }

    final boolean editable = scheduledDeliveryInfo.editable();

    // Groups are sorted by sequence, and a 16 dp spacer goes before every group except the first.
    // For example, sequences 3 and 1 become indexes 0 and 1, so only the group with sequence 3
    // gets a spacer.
    SafeIx.from(scheduledDeliveryInfo.groups())
      .orderBy(ProductGroup::getSequence)
      .compose(IxUtil::indexed)
      .foreach(indexed -> {
        final ProductGroup group = indexed.value();
        final int index = indexed.index();

        if (index > 0) {
          items.add(new VerticalSpaceItem(index, Dimens.toPixels(16)));
        }

        items.add(new ScheduledDeliveryGroupItem(group.getTitle(), group.getDescription()));

        final List<Item<?>> groupItems = new ArrayList<>();

        // DeliveryItemsSequence decides how loose products and sections interleave inside a group.
        // Each product row reports amount edits back to onProductsAmountChanged.
        DeliveryItemsSequence.enumerate(group.getProducts(), group.getSections(), new DeliveryItemsSequence.Callback() {
          @Override
          public void onProduct(Product product) {
            groupItems.add(new DeliveryProductItem(product, editable, () -> {
              onProductsAmountChanged();
              return Unit.INSTANCE;
            }));
          }

          @Override
          public void onProductSection(ProductSection section) {
            groupItems.add(new DeliveryProductSectionItem(section, item -> openProductSection(item)));
          }
        });

        Ix.from(groupItems).foreach(items::add);
      });

    items.add(new ListSectionFooterItem(0L));
    items.add(new ListFooterItem());

    return items;
  }

  /**
   * Header tap offers a stop-delivery sheet. Any exception while reading the stop state is logged
   * and no sheet appears.
   */
  private void handleOnClickScheduledDeliveryHeaderItem(final ScheduledDeliveryInfo info) {

    final boolean wasPauseRequested;
    try {
      wasPauseRequested = info.stopDelivery().requested();
    } catch (Exception e) {
      Debug.e(e);
      return;
    }

    if (wasPauseRequested) {
      return;
    }

    // Past the early return, wasPauseRequested is false, so the sheet offers the stop option and
    // calls pauseDelivery(false).
    AppDialog.builder(requireContext())
      .style(AppDialog.Style.ActionSheet)
      .addAction(AppDialog.ActionStyle.Default, wasPauseRequested ? L10n.strings().stop_delivery_start_modal_confirmation() : L10n.strings().summer_move_option_stop_delivery_title(), action -> pauseDelivery(wasPauseRequested))
      .addAction(AppDialog.ActionStyle.Cancel, L10n.strings().close(), null)
      .show();
  }

  /**
   * true shows an alert that either closes or cancels the pending stop. false loads the
   * stop-delivery data and opens StopDeliveryActivity, telling it whether deliveries are still
   * pending.
   */
  private void pauseDelivery(final boolean wasPauseRequested) {

    if (wasPauseRequested) {
      AppDialog.builder(requireContext())
        .style(AppDialog.Style.Alert)
        .title(L10n.strings().stop_delivery_confirm_dialog_title_stop())
        .message(L10n.strings().stop_delivery_confirm_dialog_message_stop())
        .addAction(AppDialog.ActionStyle.Default, L10n.strings().return_action(), action -> {
          AppDialog.cancel(null);
        })
        .addAction(AppDialog.ActionStyle.Default, L10n.strings().on_stop_delivery_cancel_dialog_action(), action -> {
          doCancelStopDelivery();
        })
        .show();
    } else {
      supportManager.stopDelivery()
        .as(rxTask().taskSingle(this))
        .subscribe(result -> {
          final Activity activity = requireActivity();
          activity.startActivity(StopDeliveryActivity.makeIntent(activity, result.hasPendingDeliveries()));
        }, this::handleError);
    }
  }

  /**
   * Sends the chosen stop option, guarded against concurrent tasks. On success it logs, shows a
   * toast and passes the response to the review handler.
   */
  private void stopDeliveryWithOption(StopDeliveryOption option) {
    final RxTask rxTask = rxTask();
    if (rxTask.containsTask(this)) {
      return;
    }

    supportManager.stopDeliveryWithOption(option)
      .as(rxTask.taskSingle(this))
      .subscribe(response -> {
        Analytics.event().customerSupportStopDeliveryRequested();
        AquaToast.success(getContext(), L10n.strings().stop_delivery_success_message());
        RequestGoogleReviewResponseHandler.handle(getActivity(), response);
      }, this::handleError);
  }

  /**
   * Cancels a pending stop through the component's support manager and reports errors through the
   * app-wide API error handler. The try block only catches exceptions thrown while building the
   * chain, not asynchronous errors.
   */
  private void doCancelStopDelivery() {
    final RxTask rxTask = rxTask();
    if (rxTask.containsTask(this)) {
      return;
    }
    Analytics.event().customerSupportStopDeliveryCancel();

    try {
      App.component()
        .customerSupportManager()
        .stopDeliveryCancel()
        .as(rxTask.taskCompletable(this))
        .subscribe(() -> {
            AquaToast.success(requireContext(), L10n.strings().stop_delivery_cancel_success_message());
          },
          e -> App.component().apiErrorHandler().handle(e));
    } catch (Exception e) {
      Debug.e(e);
    }
  }

  /**
   * Returns true when the press is consumed. Without a child, it first steps the tooltip back,
   * then closes the confirmation panel. Only then does it check for unsaved edits, which trigger
   * the exit dialog. If there are no edits it returns false, so the activity handles back
   * normally.
   */
  @Override
  public boolean onBackPressed() {
    final Fragment childContent = childContentController.childContent();
    if (childContent == null) {
      if (tooltipView.isAttachedToWindow() && tooltipView.isDisplaying()) {
        tooltipView.goBack();
      } else if (confirmation.isShowing()) {
        confirmation.hide();
      } else {
        final boolean intercepted = ProductChanges.hasChangedProducts(adapt.items());
        if (intercepted) {
          showConfirmExitDialog();
        }
        return intercepted;
      }
    } else if (childContent instanceof StockSummaryFragment) {
      final StockSummaryFragment fragment = (StockSummaryFragment) childContent;
      updateCourierInstructions(fragment.courierNote());
      if (fragment.stockConfirmed()) {
        // refresh data
        obtainDelivery();
      }
      childContentController.remove(childContent);
    } else {
      // Only StockSummaryFragment is ever shown as a child, so any other child type is treated as
      // an invalid state.
      throw new IllegalStateException("Unexpected fragment is found: " + childContent);
    }
    return true;
  }

  /**
   * Without server-provided labels the activity finishes immediately. Otherwise a dialog lets the
   * user stay or discard the edits by finishing.
   */
  private void showConfirmExitDialog() {
    final DialogLabels labels = scheduledDeliveryInfo != null ? scheduledDeliveryInfo.confirmExit() : null;
    if (labels == null) {
      final Activity activity = getActivity();
      if (activity != null) {
        activity.finish();
      }
    } else {
      AppDialog.builder(requireContext())
        .title(labels.title())
        .message(labels.message())
        .addAction(AppDialog.ActionStyle.Cancel, labels.negativeButton(), null)
        .addAction(AppDialog.ActionStyle.Destructive, labels.positiveButton(), action -> {
          final Activity activity = getActivity();
          if (activity != null) {
            activity.finish();
          }
        })
        .show();
    }
  }

  /**
   * Pushes the note into the open confirmation panel and the courier note row. The loaded delivery
   * object keeps its old note until the next reload.
   */
  private void updateCourierInstructions(String courierNote) {
    if (confirmation.isShowing()) {
      confirmation.updateCourierInstructions(courierNote);
    }

    final ScheduledDeliveryCourierNoteItem item = Ix.from(adapt.items())
      .filter(courierItem -> courierItem instanceof ScheduledDeliveryCourierNoteItem)
      .cast(ScheduledDeliveryCourierNoteItem.class)
      .first(null);

    if (item != null) {
      item.setNote(courierNote);
      adapt.notifyItemChanged(item);
    }
  }

  /**
   * ProductSections.update writes the dialog's amounts into the matching section item and returns
   * it for rebinding; the bottom bars are then recomputed.
   */
  private void updateProductSection(ProductSection section, Map<Product, Integer> changedProducts) {
    final DeliveryProductSectionItem item = ProductSections.update(adapt.items(), section, changedProducts);
    adapt.notifyItemChanged(item);
    onProductsAmountChanged();
  }

  /**
   * Returns (quantity, cost) for one changed product, or null when the amount is missing or zero,
   * the price is empty, the price fails to parse, or the cost is not positive. For example, price
   * "1.20" with amount 3 gives (3, 3.60).
   */
  private static Pair<Integer, BigDecimal> extractAdditionalProduct(Product product, Integer changedAmount) {
    Debug.i(changedAmount, product);

    if (changedAmount == null) return null;

    if (TextUtils.isEmpty(product.price())) return null;

    final int currentAmount = product.amount();
    // Either branch yields changedAmount, since the other branch is taken only when the two values
    // are equal.
    int amount = currentAmount != changedAmount ? changedAmount : currentAmount;
    if (amount == 0) return null;

    try {
      final BigDecimal cost = new BigDecimal(product.price()).multiply(new BigDecimal(amount));
      if (cost.compareTo(BigDecimal.ZERO) > 0) {
        return Pair.create(amount, cost);
      }
    } catch (Exception e) {
      Debug.e(e);
    }

    return null;
  }
}
