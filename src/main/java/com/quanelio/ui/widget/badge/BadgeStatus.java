/*
 * Renders a small status badge whose layout comes from a design and whose label comes from a
 * status type, both fixed at construction. BadgeStatusParams carries the type and the design, with
 * ICON as the default design. init stores the type and then inflates either the simple or the icon
 * layout into this view. mapWithIncidenceStatus turns an incidence status into a badge type for
 * callers that start from incidences.
 */
package com.quanelio.ui.widget.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quanelio.R;
import com.quanelio.app.customersupport.ui.incidence.newincidence.factory.IncidenceWidgetFactory;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.widget.Label;

public class BadgeStatus extends LinearLayout {

    /**
     * Final and assigned before init, because init switches on it to pick the layout; a null
     * design makes that switch throw.
     */
    private final BadgeStatusDesign badgeStatusDesign;
    private BadgeStatusType badgeStatusType;

    public BadgeStatus(final Context context) {
        super(context);
        badgeStatusDesign = BadgeStatus.BadgeStatusDesign.ICON;
        init(context, null, new BadgeStatus.BadgeStatusParams(BadgeStatus.BadgeStatusType.IN_PROGRESS));
    }

    public BadgeStatus(final Context context, final BadgeStatusParams badgeStatusParams) {
        super(context);
        badgeStatusDesign = badgeStatusParams.getBadgeStatusDesign();
        init(context, null, badgeStatusParams);
    }

    public BadgeStatus(final Context context, final AttributeSet attrs, final BadgeStatusParams badgeStatusParams) {
        super(context, attrs);
        badgeStatusDesign = badgeStatusParams.getBadgeStatusDesign();
        init(context, attrs, badgeStatusParams);
    }

    private void init(final Context context, final AttributeSet attrs, final BadgeStatusParams badgeStatusParams) {
        badgeStatusType = badgeStatusParams.getBadgeStatusType();
        switch (badgeStatusDesign) {
            case SIMPLE:
                buildSimpleView(context);
                break;
            case ICON:
                buildIconView(context);
                break;
        }
    }

    private void buildSimpleView(final Context context) {
        this.inflate(context, R.layout.widget_badge_status_simple, this);
        final Label text = findViewById(R.id.text);
        // Kept only when the type is null, since each enum value is matched below.
        String textTitle = "Error";
        if (badgeStatusType == BadgeStatus.BadgeStatusType.IN_PROGRESS) {
            textTitle = "En curso";
        } else if (badgeStatusType == BadgeStatus.BadgeStatusType.FINISHED) {
            // FINISHED is the only type that restyles the simple badge, with gray text and the
            // finished background; the other types keep the layout's own styling.
            textTitle = "Finalizada";
            text.setTextColor(ContextUtils.getColor(context, R.color.gray_chat_secondary));
            LinearLayout statusBadge = findViewById(R.id.root_badge_status);
            statusBadge.setBackground(ContextUtils.getDrawable(context, R.drawable.bg_widget_badge_status_simple_in_progress_finished));
        } else if(badgeStatusType == BadgeStatus.BadgeStatusType.NEW) {
            textTitle = "Nuevo";
        }
        text.setText(textTitle);
    }

    /**
     * Unlike the simple design, no type changes colour or background here; only the text differs.
     */
    private void buildIconView(final Context context) {
        this.inflate(context, R.layout.widget_badge_status_in_progress, this);
        String textTitle = "Error";
        if (badgeStatusType == BadgeStatus.BadgeStatusType.IN_PROGRESS) {
            textTitle = "En curso";
        } else if (badgeStatusType == BadgeStatus.BadgeStatusType.NEW) {
            textTitle = "Nuevo";
        } else if (badgeStatusType == BadgeStatus.BadgeStatusType.FINISHED) {
            textTitle = "Finalizada";
        }
        final Label text = findViewById(R.id.text);
        text.setText(textTitle);
    }

    public static class BadgeStatusParams {

        private final BadgeStatusType badgeStatusType;
        private final BadgeStatusDesign badgeStatusDesign;

        /**
         * Defaults to the ICON design.
         */
        public BadgeStatusParams(final BadgeStatusType badgeStatusType) {
            this.badgeStatusType = badgeStatusType;
            this.badgeStatusDesign = BadgeStatusDesign.ICON;
        }

        public BadgeStatusParams(final BadgeStatusType badgeStatusType, final BadgeStatusDesign badgeStatusDesign) {
            this.badgeStatusType = badgeStatusType;
            this.badgeStatusDesign = badgeStatusDesign;
        }

        public BadgeStatusType getBadgeStatusType() {
            return badgeStatusType;
        }

        public BadgeStatusDesign getBadgeStatusDesign() {
            return badgeStatusDesign;
        }
    }

    public enum BadgeStatusType {
        NEW, IN_PROGRESS, FINISHED,;

        /**
         * NEW and DONE map directly; every other incidence status, including any added later,
         * becomes IN_PROGRESS.
         */
        public static BadgeStatus.BadgeStatusType mapWithIncidenceStatus(final IncidenceWidgetFactory.IncidenceStatus incidenceStatus) {
            switch (incidenceStatus) {
                case NEW:
                    return BadgeStatus.BadgeStatusType.NEW;
                case DONE:
                    return BadgeStatus.BadgeStatusType.FINISHED;
               default:
                    return BadgeStatus.BadgeStatusType.IN_PROGRESS;
            }
        }
    }

    public enum BadgeStatusDesign {
        SIMPLE, ICON;
    }
}
