/*
 * Lets the user pick one stop-delivery option and confirm it. onCreate builds two Adapt
 * containers, one for the list with transition animations and one that holds only the request
 * button, then bind fills the list from the StopDelivery. All option items share one callback that
 * keeps at most one option selected, enables the button only while an option is selected, and adds
 * or removes the anticipated-next-date row to match. The button asks for confirmation in an
 * AppDialog before the chosen option goes to Callbacks.
 */
package com.quanelio.app.delivery.ui.detail.normal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanelio.R;
import com.quanelio.app.base.BaseDialog;
import com.quanelio.app.customersupport.data.StopDelivery;
import com.quanelio.app.customersupport.data.StopDeliveryOption;
import com.quanelio.app.customersupport.ui.stopdelivery.StopDeliveryHasPendingDeliveryItem;
import com.quanelio.app.customersupport.ui.stopdelivery.StopDeliveryNextAnticipatedDateItem;
import com.quanelio.app.customersupport.ui.stopdelivery.StopDeliveryOptionItem;
import com.quanelio.core.time.DateFormats;
import com.quanelio.core.utils.SafeIx;
import com.quanelio.strings.L10n;
import com.quanelio.ui.adapt.ButtonItem;
import com.quanelio.ui.adapt.ListSectionHeaderItem;
import com.quanelio.ui.dialog.AppDialog;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.view.AdaptView;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;

import ix.Ix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.threeten.bp.LocalDate;

public class StopDeliveryOptionListDialog extends BaseDialog {

    private final StopDelivery stopDelivery;
    private final boolean hasDebt;
    private final Callbacks callbacks;

    /**
     * Adapter for the option list. It is created in onCreate, and the option callback and
     * onButtonClick both read its items.
     */
    private Adapt adapt;

    private AdaptView buttonAdaptView;
    /**
     * Kept as a field so the option callback can enable or disable the button after the initial
     * setup.
     */
    private ButtonItem buttonItem;

    public StopDeliveryOptionListDialog(Context context,
                                        boolean hasDebt,
                                        StopDelivery stopDelivery,
                                        Callbacks callbacks) {
        super(context);

        this.hasDebt = hasDebt;
        this.stopDelivery = stopDelivery;
        this.callbacks = callbacks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_stop_delivery_options, null);

        adapt = AdaptViewGroup.init(
                view.findViewById(R.id.container),
                configuration ->
                        configuration.changeHandler(
                                TransitionChangeHandler.create()));

        final ButtonItem buttonItem = new ButtonItem(L10n.strings().request(), this::onButtonClick);
        // The button starts disabled. bind enables it only when there is at least one option,
        // because the first option is then preselected.
        buttonItem.setEnabled(false);
        this.buttonItem = buttonItem;

        buttonAdaptView = AdaptView.init(
                view.findViewById(R.id.buttons),
                configuration ->
                        configuration.item(buttonItem));

        final ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(v -> dismiss());

        // bind must run after adapt, buttonItem and buttonAdaptView are assigned, since both bind
        // and the option callback use them.
        bind(stopDelivery);

        setContentView(view);
    }

    private void bind(StopDelivery stopDelivery) {

        final List<Item<?>> items = new ArrayList<>();

        if (stopDelivery.hasPendingDeliveries()) {
            items.add(new StopDeliveryHasPendingDeliveryItem());
        }

        final List<StopDeliveryOptionItem> optionItems = new ArrayList<>(3);

        // Tapping a selected option clears it. Tapping any other option selects it and clears all
        // the rest. Each affected item is notified separately, so the list itself only changes
        // when the date row must be added or removed.
        final StopDeliveryOptionItem.Callbacks callbacks = (StopDeliveryOptionItem item) -> {
            if (item.selected()) {
                // deselect
                item.setSelected(false);
                adapt.notifyItemChanged(item);

            } else {
                // select and deselect the rest (single selection)
                Ix.from(optionItems)
                        .foreach((StopDeliveryOptionItem i) -> {
                            i.setSelected(i == item);
                            adapt.notifyItemChanged(i);
                        });
            }

            final boolean hasSelection = Ix.from(optionItems)
                    .filter(StopDeliveryOptionItem::selected)
                    .first(null) != null;

            buttonItem.setEnabled(hasSelection);
            buttonAdaptView.notifyChanged();

            final List<Item<?>> newItems;

            // With nothing selected, the date row is removed. For example, items [header, A
            // (selected), B, date]: deselecting A leaves 3 items, the sizes differ, and setItems
            // runs.
            if (!hasSelection) {

                newItems = Ix.from(adapt.items())
                        .filter(i -> !(i instanceof StopDeliveryNextAnticipatedDateItem))
                        .toList();

            } else {

                final LocalDate anticipatedNextDeliveryDate =
                        stopDelivery.anticipatedNextDeliveryDate();

                // This check keeps a second date row from being appended when one is already
                // shown.
                final boolean hasAnticipatedNextDelivery = Ix.from(adapt.items())
                        .filter((Item<?> it) -> StopDeliveryNextAnticipatedDateItem.class.isInstance(it))
                        .first(null) != null;

                if (anticipatedNextDeliveryDate != null && !hasAnticipatedNextDelivery) {
                    newItems = Ix.from(adapt.items())
                            .endWith(new StopDeliveryNextAnticipatedDateItem(
                                    DateFormats.DayOfWeekDayMonth.format(anticipatedNextDeliveryDate)))
                            .toList();
                } else {
                    // Reuses the current list. Its size equals the current size, so setItems below
                    // is skipped.
                    newItems = adapt.items();
                }
            }

            // Comparing sizes is enough here because the only structural change this callback
            // makes is adding or removing the single date row.
            if (adapt.items().size() != newItems.size()) {
                adapt.setItems(newItems);
            }
        };

        // only the first option starts out selected
        final AtomicBoolean selected = new AtomicBoolean(true);

        // An AtomicBoolean is used because a lambda cannot reassign a captured local. The first
        // mapped item reads true, and the flag is then set to false for every later item.
        SafeIx.from(stopDelivery.options())
                .map(it -> {
                    final StopDeliveryOptionItem item = new StopDeliveryOptionItem(it, 0, callbacks);
                    item.setSelected(selected.get());
                    selected.set(false);
                    return item;
                })
                .foreach(optionItems::add);

        // With no options, the header, the date row and the enabled button are all left out. Only
        // the pending-deliveries notice can then appear.
        if (!optionItems.isEmpty()) {
            items.add(new ListSectionHeaderItem(L10n.strings().stop_delivery_options_header()));
            items.addAll(optionItems);

            // the first option is selected, so reflect that selection
            buttonItem.setEnabled(true);
            buttonAdaptView.notifyChanged();

            // The date row is shown from the start because the first option begins selected,
            // matching what the callback would do on selection.
            final LocalDate anticipatedNextDeliveryDate =
                    stopDelivery.anticipatedNextDeliveryDate();
            if (anticipatedNextDeliveryDate != null) {
                items.add(new StopDeliveryNextAnticipatedDateItem(
                        DateFormats.DayOfWeekDayMonth.format(anticipatedNextDeliveryDate)));
            }
        }

        adapt.setItems(items);
    }

    private void onButtonClick() {

        // Finds the first option item that is selected. With single selection there is at most
        // one. The result is null when none is selected, and the method then returns without
        // showing anything.
        final StopDeliveryOption option =
                Ix.from(adapt.items())
                        .filter((Item<?> it) -> StopDeliveryOptionItem.class.isInstance(it))
                        .cast(StopDeliveryOptionItem.class)
                        .filter(StopDeliveryOptionItem::selected)
                        .map(StopDeliveryOptionItem::option)
                        .first(null);

        if (option == null) {
            return;
        }

        // Cancel only closes the confirmation. Confirm passes the option to the host through
        // doStopDeliveryWith, and this dialog itself stays open.
        AppDialog.builder(getContext())
                .title(L10n.strings().stop_delivery_confirm_title())
                .addAction(AppDialog.cancel(null))
                .addAction(AppDialog.ActionStyle.Default, L10n.strings().confirm(), it -> doStopDeliveryWith(option))
                .show();
    }

    private void doStopDeliveryWith(StopDeliveryOption option) {
        callbacks.onStopDeliveryWithOption(option);
    }

    /**
     * Implemented by the host to act on the option the user confirmed.
     */
    public interface Callbacks {
        void onStopDeliveryWithOption(StopDeliveryOption option);
    }
}
