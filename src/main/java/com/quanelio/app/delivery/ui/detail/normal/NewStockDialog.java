/*
 * Shows a stock information dialog for one Stock. onCreate sets the content view, looks up every
 * view and then calls bind, which fills a RecyclerView with one PlanSaldoItem holding two
 * description-and-icon rows. bind also sets the title from the stock's consume type and writes the
 * plan and stock unit texts. A non-empty stock placeholder text adds a "*" marker to the plan text
 * and shows the extra description view. An analytics event is logged every time the dialog is
 * created.
 */
package com.quanelio.app.delivery.ui.detail.normal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.R;
import com.quanelio.app.base.BaseDialog;
import com.quanelio.app.delivery.Stock;
import com.quanelio.core.analytics.Analytics;
import com.quanelio.strings.L10n;
import com.quanelio.ui.widget.Label;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.recyclerview.AdaptRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewStockDialog extends BaseDialog {

    private RecyclerView recyclerView;
    private ImageView close;
    private Label done;
    private Stock stock;
    private Adapt adapt;
    private Label stockTitle;
    private Label stockPlaceDescription;
    private Label planDescription;
    private Label planUnitsDescription;

    public NewStockDialog(Context context, Stock stock) {
        super(context);
        this.stock = stock;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View resView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_stock, null);
        // The content view is set before the lookups; bind depends on every one of these fields
        // being set, so it has to run after them.
        setContentView(resView);
        recyclerView = resView.findViewById(R.id.recycler_view);
        close = resView.findViewById(R.id.close);
        done = resView.findViewById(R.id.done);
        stockTitle = resView.findViewById(R.id.stock_title);
        stockPlaceDescription = resView.findViewById(R.id.stockPlaceDescription);
        planDescription = resView.findViewById(R.id.plan_description);
        planUnitsDescription = resView.findViewById(R.id.plan_units_description);
        bind();
        Analytics.event().onboardingDialog();
    }

    private void closeDialog() {
        this.dismiss();
    }

    private void bind() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize is false because the list's size is not treated as fixed.
        recyclerView.setHasFixedSize(false);
        adapt = AdaptRecyclerView.init(recyclerView);
        List<Item> items = new ArrayList<>();

        List<PlanSaldoData> planSaldoDataList = new ArrayList<>();

        // The two rows are fixed: the plan description with the plan icon, then the balance
        // description with the second icon; no values from the stock are used in them.
        planSaldoDataList.add(new PlanSaldoData(L10n.strings().differences_plan_amount_description(), R.drawable.plan_icon));
        planSaldoDataList.add(new PlanSaldoData(L10n.strings().differences_amount_amount_description(), R.drawable.salfo_icon));
        PlanSaldoItem planSaldoItem = new PlanSaldoItem(getContext(),planSaldoDataList);
        items.add(planSaldoItem);

        adapt.setItems(items);

        close.setOnClickListener(view -> closeDialog());
        done.setOnClickListener(view -> closeDialog());

        // When consumeType is null or empty, the title keeps whatever text the layout gives it.
        if (stock.consumeType() != null && !stock.consumeType().isEmpty()){
            stockTitle.setText( this.stock.consumeType());
        }

        boolean hasEmptyMessages = false;
        // Despite the name, the flag is true when placeholder text is present: a non-null,
        // non-empty stockPlaceholderText.
        if(this.stock.stockPlaceholderText() != null && !this.stock.stockPlaceholderText().isEmpty()){
            hasEmptyMessages = true;
        }

        // Worked example: planUnits 4, stockUnits 2 and placeholder text present give
        // stock_plan("4", "2", "*"); with no placeholder text the third argument is "".
        planDescription.setText(L10n.strings().stock_plan(String.valueOf(this.stock.planUnits()),
                String.valueOf(this.stock.stockUnits()), hasEmptyMessages ? "*" : ""));

        planUnitsDescription.setText(L10n.strings().stock_plan_description_units(String.valueOf(this.stock.planUnits())));

        // The extra description is shown only together with the "*" marker above, so the two stay
        // consistent.
        if (hasEmptyMessages) {
            stockPlaceDescription.setVisibility(View.VISIBLE);
        } else {
            stockPlaceDescription.setVisibility(View.GONE);
        }
    }
}
