/*
 * Shows a survey's predefined responses as a nested list of checkable rows with dividers.
 * Selection state lives in selectedIds on this item, not in the views, so it survives rebinding.
 * Each tap updates that set under the single or multiple selection rule, refreshes the check
 * marks, and reports the selected ids to Callbacks as one comma-joined string. SurveyItem uses
 * that string as the review id and enables submission only when it is non-empty.
 */
package com.quanelio.app.survey.adapt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.R;
import com.quanelio.app.survey.SurveyResponse;
import com.quanelio.app.survey.SurveyResponses;
import com.quanelio.ui.widget.RoundCheckboxView;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.viewgroup.AdaptViewGroup;

import ix.Ix;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SurveyResponsesItem extends Item<SurveyResponsesItem.Holder> {

    public interface Callbacks {
        /**
         * Receives the comma-joined selected ids; SurveyItem treats null and empty alike as no
         * response.
         */
        void onResponseChange(@Nullable String id);
    }

    final SurveyResponses responses;
    final Callbacks callbacks;

    /**
     * Holds response ids, not row items, so new rows built on a rebind can read their checked
     * state from it.
     */
    private final Set<String> selectedIds = new HashSet<>(3);

    public SurveyResponsesItem(
            long id,
            SurveyResponses responses,
            Callbacks callbacks) {
        super(id);
        this.responses = responses;
        this.callbacks = callbacks;
    }

    @Override
    public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.adapt_promo_survey_responses, parent, false));
    }

    @Override
    public void bind(@NonNull Holder holder) {
        final Adapt adapt = holder.adapt;

        final SurveyResponseItem.Callbacks callbacks = i -> {
            final String id = i.response.id();

            // Single selection: tapping the selected row clears it, and tapping another row
            // replaces it. For example, with {a} selected, tapping b gives {b} and tapping a again
            // gives {}.
            if (!responses.canSelectMultipleResponses()) {
                if (selectedIds.contains(id)) {
                    selectedIds.clear();
                } else {
                    selectedIds.clear();
                    selectedIds.add(id);
                }
            } else {
                // Multiple selection toggles: remove returns false when the id was absent, and in
                // that case it is added.
                if (!selectedIds.remove(id)) {
                    selectedIds.add(id);
                }
            }

            // Only the response rows carry a selected flag; the divider rows are skipped.
            Ix.from(adapt.items())
                    .filter(item -> item instanceof SurveyResponseItem)
                    .cast(SurveyResponseItem.class)
                    .foreach(item -> item.selected = selectedIds.contains(item.response.id()));

            // Setting the same list again makes the nested Adapt rebind the rows, so the
            // checkboxes show the updated flags.
            adapt.setItems(adapt.items());

            // Joins the selected ids with commas, for example {a, b} becomes "a,b"; first(null)
            // yields null when the join produces nothing. HashSet order decides the order of the
            // ids.
            final String value = Ix.from(selectedIds)
                    .join(",")
                    .first(null);

            this.callbacks.onResponseChange(value);
        };

        // Each response becomes a row followed by a divider, so the list holds two entries for
        // every response.
        adapt.setItems(Ix.from(responses.responses())
                .flatMap(value -> {
                    final SurveyResponseItem responseItem = new SurveyResponseItem(value, callbacks);
                    responseItem.selected = selectedIds.contains(value.id());

                    final List<Item<?>> list = new ArrayList<>(3);
                    list.add(responseItem);
                    // Negating the row id keeps each divider's id apart from its row's id, for
                    // example 42 and -42.
                    list.add(new SurveyResponseDividerItem(-responseItem.id()));

                    return list;
                })
                .toList()
        );
    }

    /**
     * A divider row with no data; bind has nothing to set.
     */
    static class SurveyResponseDividerItem extends Item<Item.Holder> {

        SurveyResponseDividerItem(long id) {
            super(id);
        }

        @Override
        public Item.Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new Item.Holder(inflater.inflate(R.layout.adapt_promo_survey_response_divider, parent, false));
        }

        @Override
        public void bind(@NonNull Item.Holder holder) {

        }
    }

    static class SurveyResponseItem extends Item<SurveyResponseItem.Holder> {

        interface Callbacks {
            void onResponsePicked(@NonNull SurveyResponseItem item);
        }

        final SurveyResponse response;
        final Callbacks callbacks;

        boolean selected;

        SurveyResponseItem(@NonNull SurveyResponse response, @NonNull Callbacks callbacks) {
            // The row id comes from the response id's hash, so the same response keeps its id when
            // the list is rebuilt.
            super(response.id().hashCode());
            this.response = response;
            this.callbacks = callbacks;
        }

        @Override
        public Holder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new Holder(inflater.inflate(R.layout.adapter_change_address_address, parent, false));
        }

        @Override
        public void bind(@NonNull Holder holder) {
            holder.textView.setText(response.value());
            holder.checkboxView.setChecked(selected);

            // The click listener is set on every bind, so a reused row reports the item it
            // currently shows.
            holder.itemView().setOnClickListener(v -> callbacks.onResponsePicked(this));
        }

        static class Holder extends Item.Holder {

            final TextView textView;
            final RoundCheckboxView checkboxView;

            Holder(@NonNull View itemView) {
                super(itemView);
                textView = requireView(R.id.text);
                checkboxView = requireView(R.id.checkbox);
            }
        }
    }

    /**
     * Creates the nested Adapt on the content view once per inflated row; bind then only replaces
     * its items.
     */
    static class Holder extends Item.Holder {

        final Adapt adapt;

        Holder(@NonNull View itemView) {
            super(itemView);
            //noinspection ConstantConditions
            adapt = AdaptViewGroup.init((ViewGroup) requireView(R.id.content));
        }
    }
}
