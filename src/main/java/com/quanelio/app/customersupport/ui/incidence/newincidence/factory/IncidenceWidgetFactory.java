/*
 * Builds the views for the incidence screens in code rather than from layouts: a clickable card
 * summarising one incidence case, a selectable choice row, and a thin divider. buildIncidenceCard
 * nests a title/message column and a chevron in a horizontal row, then adds a divider and a
 * date-and-status row, and turns any failure into an IncidenceException.
 * buildIncidenceChoicesAvailable returns the row together with an IncidenceChoice that ties a
 * choice value to the row and its round checkbox. A tap only reports that choice to the caller's
 * OnIncidenceChoiceSelected, which decides what becomes selected. IncidenceStatus maps the string
 * state of a case to the constants used for the badge and for the open and done checks.
 */
package com.quanelio.app.customersupport.ui.incidence.newincidence.factory;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import com.quanelio.R;
import com.quanelio.app.customersupport.data.IncidenceCase;
import com.quanelio.app.customersupport.ui.incidence.exceptions.IncidenceException;
import com.quanelio.app.customersupport.ui.incidence.newincidence.model.IncidenceType;
import com.quanelio.ui.font.FontStyle;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.widget.AquaCard;
import com.quanelio.ui.widget.IconView;
import com.quanelio.ui.widget.Label;
import com.quanelio.ui.widget.RoundCheckboxView;
import com.quanelio.ui.widget.badge.BadgeStatus;
import com.squareup.picasso.Picasso;

import io.noties.debug.Debug;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Objects;

/**
 * Holds only static builders and nested types and keeps no state, so each call creates fresh views
 * bound to the context it is given.
 */
public class IncidenceWidgetFactory {

    /**
     * Método que construye una vista con el diseño de una caja de incidencia.
     */
    public static View buildIncidenceCard(Context context, IncidenceCase.Case caseItem, View.OnClickListener onItemClickListener) throws IncidenceException {
        // Any exception thrown while building, including an unrecognised case state, is caught at
        // the end and rethrown as IncidenceException with the cause attached, so callers handle
        // one checked type.
        try {
            LinearLayout.LayoutParams paramsBoxCase = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins and padding here are raw pixel values passed to LayoutParams and setPadding,
            // so they do not scale with screen density; the 32px bottom margin spaces cards that
            // are stacked one under another.
            paramsBoxCase.setMargins(0, 0, 0, 32);
            // The card is built with a ContextThemeWrapper so AquaCardStyle applies to it, while
            // the child views below use the plain context.
            AquaCard boxCase = new AquaCard(new ContextThemeWrapper(context, R.style.AquaCardStyle));
            boxCase.setPadding(8, 8, 8, 8);
            boxCase.setLayoutParams(paramsBoxCase);
            boxCase.setOnClickListener(onItemClickListener);
            boxCase.setBackground(ContextUtils.getDrawable(context, R.drawable.bg_card));
            // Resolves the theme's selectableItemBackground and reads it back as a drawable to use
            // as the card's foreground, so touch feedback draws over the content without replacing
            // the bg_card background set just above.
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            int[] attrs = new int[]{android.R.attr.selectableItemBackground};
            TypedArray ta = context.obtainStyledAttributes(outValue.data, attrs);
            Drawable selectableItemBackground = ta.getDrawable(0);
            // The TypedArray is recycled as soon as the drawable has been read and must not be
            // used after this point.
            ta.recycle();
            boxCase.setForeground(selectableItemBackground);


            //separar título-mensaje de icono chevron
            LinearLayout containerTitleMessageChevron = new LinearLayout(context);
            LinearLayout.LayoutParams paramschevron = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            containerTitleMessageChevron.setLayoutParams(paramschevron);
            // Vertical centering keeps the chevron level with the title/message block however many
            // lines that block wraps to.
            containerTitleMessageChevron.setGravity(Gravity.CENTER_VERTICAL);
            containerTitleMessageChevron.setPadding(16, 12, 16, 12);
            containerTitleMessageChevron.setOrientation(LinearLayout.HORIZONTAL);


            //separar título-mensaje
            LinearLayout containerTitleMessage = new LinearLayout(context);
            // Width 0 with weight 1 gives the title/message column all the width left after the
            // fixed 48px chevron, so long text wraps instead of pushing the chevron past the right
            // edge.
            LinearLayout.LayoutParams paramsContainerTitleMessage = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
            containerTitleMessage.setLayoutParams(paramsContainerTitleMessage);
            containerTitleMessage.setOrientation(LinearLayout.VERTICAL);

            //título importante caja incidencia
            Label importantTextCase = new Label(context);
            LinearLayout.LayoutParams paramsImportantTextCase = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            importantTextCase.setLayoutParams(paramsImportantTextCase);
            importantTextCase.setText(caseItem.title());
            importantTextCase.setTextSize(16); // Tamaño del título
            importantTextCase.setTextColor(ContextUtils.getColor(context, R.color.grey_90));
            // Passes the Label's current typeface and only adds the bold style, so whatever font
            // the Label already uses is kept.
            importantTextCase.setTypeface(importantTextCase.getTypeface(), Typeface.BOLD);

            //mensaje pequeño caja incidencia
            Label smallTextCase = new Label(context);
            LinearLayout.LayoutParams paramsSmallTextCase = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            smallTextCase.setLayoutParams(paramsSmallTextCase);
            smallTextCase.setTextSize(15);
            smallTextCase.setText(caseItem.message());
            smallTextCase.setTextColor(ContextUtils.getColor(context, R.color.weak));

            // añadir título y mensaje al layout vertical
            containerTitleMessage.addView(importantTextCase);
            containerTitleMessage.addView(smallTextCase);

            // añadir layout título+mensaje al container
            containerTitleMessageChevron.addView(containerTitleMessage);


            //chevron caja incidencia
            IconView visitHistoryChevron = new IconView(context);
            // The chevron has a fixed 48 by 48 pixel box.
            LinearLayout.LayoutParams paramsVisitHistoryChevron = new LinearLayout.LayoutParams(48, 48);
            paramsVisitHistoryChevron.gravity = Gravity.CENTER_VERTICAL;
            visitHistoryChevron.setLayoutParams(paramsVisitHistoryChevron);
            visitHistoryChevron.setImageResource(R.drawable.ic_chevron_right_24dp_white);
            visitHistoryChevron.setColor(ContextUtils.getColor(context, R.color.list_disclosure_chevron));
            containerTitleMessageChevron.addView(visitHistoryChevron);

            // The card's children are added in this order: the title row, the divider, then the
            // date-and-status row.
            boxCase.addView(containerTitleMessageChevron);

            //divider
            LinearLayout.LayoutParams paramsBorderBottomVisitItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            paramsBorderBottomVisitItem.setMargins(32, 8, 32, 8);
            // The divider is inflated with no parent, then given 1px-high LayoutParams with 32px
            // side margins and a solid colour, unlike buildDivider, which leaves no right margin.
            View dividerView = View.inflate(context, R.layout.include_divider, null);
            dividerView.setLayoutParams(paramsBorderBottomVisitItem);
            dividerView.setMinimumHeight(1);
            dividerView.setBackgroundColor(ContextUtils.getColor(context, R.color.divider_gray_color_20));
            boxCase.addView(dividerView);

            //container fecha - estado
            LinearLayout containerDateStatus = new LinearLayout(context);
            LinearLayout.LayoutParams paramsContainerDateStatus = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            containerDateStatus.setLayoutParams(paramsContainerDateStatus);
            containerDateStatus.setPadding(16, 16, 16, 16);
            containerDateStatus.setOrientation(LinearLayout.HORIZONTAL);

            // Output pattern: the day without a leading zero, the full Spanish month name, a
            // middle dot, then 24-hour time; a value on day 5 at 14:30 prints as 5, the month
            // name, then " · 14:30".
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("d MMMM · HH:mm", Locale.forLanguageTag("es-ES"));
            String dateWithoutTimeZone;
            try {
                // The input must carry milliseconds and a numeric offset such as +0000 for the
                // single Z letter; an ISO string ending in a literal Z or in +00:00, or a null
                // date, throws and takes the fallback below.
                DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.forLanguageTag("es-ES")).withZone(ZoneId.of("UTC"));
                dateWithoutTimeZone = formatter.format(OffsetDateTime.parse(caseItem.date(), inputFormatter));
            } catch (Exception ex) {
                Debug.e("IncidenceWidgetFactory::buildIncidenceCard", "Error parsing date", ex);
                // On any parse failure the error is logged and the current time is formatted
                // instead, so the card still shows a date, but it is the moment of building.
                dateWithoutTimeZone = formatter.format(ZonedDateTime.now());
            }
            // Weight 1 makes the date take the free width, which pushes the status badge to the
            // right end of the row.
            LinearLayout.LayoutParams paramsCaseDate = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            paramsCaseDate.setMargins(12, 0, 0, 0);
            paramsCaseDate.gravity = Gravity.CENTER_VERTICAL;
            //fecha caja incidencia
            Label caseDate = new Label(context);
            caseDate.setLayoutParams(paramsCaseDate);
            caseDate.setText(dateWithoutTimeZone);
            caseDate.setTextSize(12);
            caseDate.setTextColor(ContextUtils.getColor(context, R.color.weak));

            LinearLayout.LayoutParams paramsCaseState = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsCaseState.setMargins(12, 0, 0, 0);
            //estado caja incidencia
            BadgeStatus.BadgeStatusType badgeStatusType = BadgeStatus.BadgeStatusType.mapWithIncidenceStatus(Objects.requireNonNull(IncidenceStatus.fromId(caseItem.state())));
            BadgeStatus caseState = new BadgeStatus(context,new BadgeStatus.BadgeStatusParams(badgeStatusType, BadgeStatus.BadgeStatusDesign.SIMPLE));
            caseState.setLayoutParams(paramsCaseState);


            // añadir fecha y estado al container horizontal
            containerDateStatus.addView(caseDate);
            containerDateStatus.addView(caseState);


            // añadir container horizontal al terminar de rellenarlo
            boxCase.addView(containerDateStatus);
            return boxCase;
        } catch (Exception e) {
            throw new IncidenceException("Error building incidence card", e);
        }
    }

    /**
     * Returns null without building anything when deliveryChoicesAvailable is null; otherwise it
     * returns a row of icon, semibold text and round checkbox, wrapped together with its
     * IncidenceChoice.
     */
    public static <T extends Enum> WrapperIncidenceChoiceView<T> buildIncidenceChoicesAvailable(Context context, IncidenceType<T> deliveryChoicesAvailable, IncidenceCase.NewCase newCase,OnIncidenceChoiceSelected<T> onIncidenceChoiceSelected) {
        @SuppressWarnings("unchecked")
        T deliveryChoice = (T) deliveryChoicesAvailable;
        if (deliveryChoicesAvailable == null) {
            Debug.d( "NewIncidenceDeliveryFragment", "deliveryChoicesAvailable is null");
            return null;
        }
        LinearLayout boxChoiceAvailable = new LinearLayout(context);
        LinearLayout.LayoutParams paramsEmergencyCoveredByContract = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        boxChoiceAvailable.setLayoutParams(paramsEmergencyCoveredByContract);
        boxChoiceAvailable.setOrientation(LinearLayout.HORIZONTAL);
        boxChoiceAvailable.setPadding(16, 16, 16, 16);

        // Foreground para clickeable
        TypedValue outValue = new TypedValue();
        // Same selectable foreground as on the card; a null context throws NullPointerException
        // here, and nothing in this method wraps it.
        Objects.requireNonNull(context).getTheme()
                .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        int[] attrs = new int[]{android.R.attr.selectableItemBackground};
        TypedArray ta = context.obtainStyledAttributes(outValue.data, attrs);
        Drawable selectableItemBackground = ta.getDrawable(0);
        ta.recycle();
        boxChoiceAvailable.setForeground(selectableItemBackground);

        IconView choiceAvailableIcon = new IconView(context);
        // Picasso loads newCase.icon() asynchronously into the icon view, and the colour filter
        // set on the next line tints it with the weak colour.
        Picasso.get().load(newCase.icon()).into(choiceAvailableIcon);
        choiceAvailableIcon.setColorFilter(context.getResources().getColor(R.color.weak, context.getTheme()));
        LinearLayout.LayoutParams paramsChoiceAvailableIcon = new LinearLayout.LayoutParams(48, 48);
        paramsChoiceAvailableIcon.gravity = Gravity.CENTER_VERTICAL;
        paramsChoiceAvailableIcon.setMargins(0, 0, 16, 0);

        choiceAvailableIcon.setLayoutParams(paramsChoiceAvailableIcon);


        boxChoiceAvailable.addView(choiceAvailableIcon);
        Label textChoiceAvailable = new Label(context);
        // With weight 1, the label takes the width left between the icon and the checkbox.
        LinearLayout.LayoutParams paramsChoiceAvailableText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
        textChoiceAvailable.setLayoutParams(paramsChoiceAvailableText);
        textChoiceAvailable.setText(newCase.text());
        textChoiceAvailable.setTextColor(context.getResources().getColor(R.color.grey_90, context.getTheme()));
        textChoiceAvailable.setTextSize(16);
        textChoiceAvailable.setFontStyle(FontStyle.SEMI_BOLD);
        boxChoiceAvailable.addView(textChoiceAvailable);

        RoundCheckboxView roundChoiceAvailable = new RoundCheckboxView(context);
        LinearLayout.LayoutParams paramsChoiceAvailableRound = new LinearLayout.LayoutParams(48, 48);
        paramsChoiceAvailableRound.gravity = Gravity.CENTER_VERTICAL;
        roundChoiceAvailable.setColors(context.getResources().getColor(R.color.aqua, context.getTheme()), context.getResources().getColor(R.color.aqua, context.getTheme()));
        roundChoiceAvailable.setLayoutParams(paramsChoiceAvailableRound);

        // The choice holds both the row and its checkbox, so a later setSelected call can update
        // both together; nothing here marks the row as selected.
        IncidenceChoice<T> incidenceChoice = new IncidenceChoice<>(deliveryChoice,boxChoiceAvailable,roundChoiceAvailable);
        // A tap only forwards this choice to the callback; selecting or deselecting rows is left
        // to the caller.
        boxChoiceAvailable.setOnClickListener(v-> onIncidenceChoiceSelected.onIncidenceChoiceSelected(incidenceChoice));

        boxChoiceAvailable.addView(roundChoiceAvailable);
        return new WrapperIncidenceChoiceView<>(boxChoiceAvailable, incidenceChoice);
    }


    /**
     * Each call inflates a new 1px divider with a 32px left margin and no right margin, so it
     * lines up with indented content.
     */
    public static View buildDivider(Context context) {
        LinearLayout.LayoutParams paramsBorderBottomVisitItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        paramsBorderBottomVisitItem.setMargins(32, 8, 0, 8);
        View dividerView = View.inflate(context, R.layout.include_divider, null);
        dividerView.setLayoutParams(paramsBorderBottomVisitItem);
        dividerView.setMinimumHeight(1);
        int colorGreyBorder = ContextUtils.getColor(context, R.color.divider_gray_color_20);
        dividerView.setBackgroundColor(colorGreyBorder);
        return dividerView;
    }

    /**
     * Ties each status to the lowercase string id that cases carry in their state field, and to a
     * string resource.
     */
    public enum IncidenceStatus {
        NEW("new", R.string.deliveries_prime_new),
        PENDING("pending", R.string.incidence_badge_progress),
        DONE("done", R.string.incidence_badge_finished);

        private final String id;
        @StringRes
        private final int text;

        IncidenceStatus(String id, @StringRes int text) {
            this.id = id;
            this.text = text;
        }

        /**
         * Open covers both new and pending; for example, "pending" maps to PENDING and gives true,
         * while an unknown id maps to null and gives false.
         */
        public static boolean isOpen(String id) {
            IncidenceStatus status = fromId(id);
            return status == NEW || status == PENDING;
        }

        /**
         * True only for "done"; an unknown or null id gives false.
         */
        public static boolean isDone(String id) {
            IncidenceStatus status = fromId(id);
            return status == DONE;
        }

        /**
         * Scans all three constants with a case-sensitive equals; a null id never matches, so both
         * it and an unrecognised id return null.
         */
        public static IncidenceStatus fromId(String id) {
            for (IncidenceStatus status : IncidenceStatus.values()) {
                if (status.id.equals(id)) {
                    return status;
                }
            }
            return null;
        }



    }

    /**
     * Pairs a choice value with the row and checkbox built for it, so callers can change the
     * selection through the value they were handed.
     */
    public static class IncidenceChoice<T> {
        private final T choiceType;

        private final LinearLayout view;
        private final RoundCheckboxView roundCheckboxView;

        public IncidenceChoice(T choiceType, LinearLayout view, RoundCheckboxView roundCheckboxView) {
            this.choiceType = choiceType;
            this.view = view;
            this.roundCheckboxView = roundCheckboxView;
        }

        /**
         * Sets the row's selected state and the checkbox's checked state to the same value, so the
         * two never show different states.
         */
        public void setSelected(boolean selected) {
            view.setSelected(selected);
            roundCheckboxView.setChecked(selected);
        }

        public T getChoiceType() {
            return choiceType;
        }

        public LinearLayout getView() {
            return view;
        }
    }

    /**
     * When built by the factory, view is the same LinearLayout as incidenceChoice.getView(); the
     * wrapper simply hands both to the caller in one object.
     */
    public static class WrapperIncidenceChoiceView<T> {
        private final View view;
        private final IncidenceChoice<T> incidenceChoice;

      public WrapperIncidenceChoiceView(View view, IncidenceChoice<T> incidenceChoice) {
          this.view = view;
          this.incidenceChoice = incidenceChoice;
      }

        public View getView() {
            return view;
        }

        public IncidenceChoice<T> getIncidenceChoice() {
            return incidenceChoice;
        }
    }

    /**
     * Called on every tap of a row, including a row that is already selected.
     */
    public interface OnIncidenceChoiceSelected<T>{
        void onIncidenceChoiceSelected(IncidenceChoice<T> incidenceChoice);
    }
}
