/*
 * Builds the ordered list of adapter items for the customer-support main screen from a
 * ContractInfo. reduce() combines remote-config flags held in support with per-view visibility and
 * disabled states from the contract's ViewConfiguration. Those decide which header cards appear
 * and which Action objects are collected. The collected actions are grouped by Category into
 * titled sections with dividers. Clicks on the chat card and on each action are forwarded through
 * the Callbacks passed to the constructor.
 */
package com.quanelio.app.customersupport.ui.main;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.account.api.model.ViewConfiguration;
import com.quanelio.app.customersupport.ContractInfo;
import com.quanelio.core.remoteconfig.RCSupport;
import com.quanelio.strings.L10n;
import com.quanelio.ui.adapt.AdaptDividers;
import com.quanelio.ui.adapt.IxAdaptDividerCompose;
import com.quanelio.ui.adapt.ListFooterItem;
import com.quanelio.ui.adapt.ListSectionSeparatorItem;
import com.quanelio.ui.adapt.ListSectionTitleItem;
import com.quanelio.ui.adapt.VerticalSpaceItem;
import com.quanelio.ui.utils.Dimens;

import io.noties.adapt.Item;

import ix.GroupedIx;
import ix.Ix;
import ix.IxFunction;

import java.util.ArrayList;
import java.util.List;

import static com.quanelio.app.account.api.model.ViewConfigurationKt.isViewDisabled;
import static com.quanelio.app.account.api.model.ViewConfigurationKt.isViewVisible;
import static com.quanelio.app.customersupport.ui.main.CustomerSupportAction.CALL;
import static com.quanelio.app.customersupport.ui.main.CustomerSupportAction.COMPOSE_MESSAGE;
import static com.quanelio.app.customersupport.ui.main.CustomerSupportAction.CONTACT_VIA_EMAIL;
import static com.quanelio.app.customersupport.ui.main.CustomerSupportAction.FAQ;
import static com.quanelio.app.customersupport.ui.main.CustomerSupportAction.HELP_CENTER;
import static com.quanelio.app.customersupport.ui.main.CustomerSupportAction.INCIDENCES;
import static com.quanelio.app.customersupport.ui.main.CustomerSupportAction.REQUEST_CLEANING;
import static com.quanelio.app.customersupport.ui.main.CustomerSupportAction.REQUEST_REPAIR;
import static com.quanelio.app.customersupport.ui.main.CustomerSupportAction.STOP_DELIVERY;
import static com.quanelio.app.customersupport.ui.main.CustomerSupportAction.SUMMER_MOVE;

class Reducer {

    /**
     * May be null; every has* helper below then returns false, which hides FAQ, call, message and
     * email entries.
     */
    private final RCSupport support;
    private final Callbacks callbacks;

    Reducer(RCSupport support, Callbacks callbacks) {
        this.support = support;
        this.callbacks = callbacks;
    }

    /**
     * Output order is: an optional header block, then one section per category, then a closing
     * divider and the footer. The header block is a top space, a chat card, schedule info, a
     * bottom space and a divider. Sections follow enum order, General then Technical then Other,
     * and skip(1) drops the separator that would lead the first section. Each separator takes its
     * id from its section's title item. For example, FAQ, REQUEST_REPAIR and STOP_DELIVERY give
     * General title and FAQ, separator, Technical title and repair, separator, Other title and
     * stop delivery.
     */
    List<Item<?>> reduce(ContractInfo info) {
        final List<Item<?>> items = new ArrayList<>();
        final ViewConfiguration viewConfiguration = info.viewConfiguration();
        final String chatUrl = info.urlChat();
        // A null or empty chat URL hides the chat card and also changes which help entry the FAQ
        // branch below picks.
        final boolean canChat = !TextUtils.isEmpty(chatUrl);
        // Computed before the authentication check because signed-out users still get it. It is
        // null when remote config hides FAQs or the contract has no FAQ URL, so each use checks
        // for null.
        final Action faq = hasFaqs() ? faq(info, isViewDisabled(viewConfiguration.getShowFaqs())) : null;
        final Action incidences = incidence();
        final boolean hasCallNow = hasCallNow();
        final List<Action> otherActions = new ArrayList<>();
        if (App.component().accountManager().isAuthenticated()) {
            // The chat card needs both a chat URL and a visible setting; a disabled setting still
            // shows it, only flagged as disabled.
            if (canChat && isViewVisible(viewConfiguration.getShowHowWeCanHelp())) {
                items.add(new ChatHelpItem(
                        chatUrl,
                        isViewDisabled(viewConfiguration.getShowHowWeCanHelp()),
                        item -> callbacks.onChatHelpClick(item.url())));
            }
            // The same remote flag also gates the call action below, so schedule info and the call
            // entry appear or disappear together unless the call view is hidden.
            if (hasCallNow) {
                items.add(new InfoItem(info.scheduleTitle(), info.scheduleText()));
            }
            // With chat available the FAQ is offered directly; without chat a help-center link
            // wins when enabled and non-empty. Example: no chat, showHelpCenter true but an empty
            // URL, so the FAQ is used instead.
            if (isViewVisible(viewConfiguration.getShowFaqs())) {
                if (canChat) {
                    if (faq != null) {
                        otherActions.add(faq);
                    }
                } else {
                    final String helpCenter = info.helpCenterUrl();
                    final boolean canShowHelpCenter = info.showHelpCenter() && !TextUtils.isEmpty(helpCenter);
                    if (canShowHelpCenter) {
                        otherActions.add(Action.builder(HELP_CENTER).value(helpCenter).build());
                    } else if (faq != null) {
                        otherActions.add(faq);
                    }
                }
            }
            // The incidences action is always built but only added here, and it is never marked
            // disabled.
            if (isViewVisible(viewConfiguration.getShowSalesforceCases())) {
                otherActions.add(incidences);
            }
            if (hasSendMessage()) {
                otherActions.add(messages(info.messagesUrl()));
            }
            // Requires both the view setting and the remote flag, while the disabled state comes
            // only from the view setting.
            if (isViewVisible(viewConfiguration.getCallRequest()) && hasCallNow) {
                otherActions.add(callNow(info.phone(), isViewDisabled(viewConfiguration.getCallRequest())));
            }
            if (hasSendEmail()) {
                otherActions.add(contactViaEmail(info.email()));
            }
            if (isViewVisible(viewConfiguration.getRequestCleaning())) {
                otherActions.add(scheduleCleaning(info.pendingClean(), isViewDisabled(viewConfiguration.getRequestCleaning())));
            }
            if (isViewVisible(viewConfiguration.getRequestRepair())) {
                otherActions.add(scheduleRepair(info.pendingRepair(), info.phone(), isViewDisabled(viewConfiguration.getRequestRepair())));
            }
            final ContractInfo.SummerMoveInfo summerMoveInfo = info.summerMoveInfo();
            final ContractInfo.StopDeliveryInfo stopDelivery = info.stopDeliveryInfo();
            // Summer-move info takes precedence over stop-delivery info, and both depend on the
            // stop-delivery view setting. Only the stop-delivery action carries the disabled
            // state.
            if (isViewVisible(viewConfiguration.getStopDelivery())) {
                if (summerMoveInfo != null) {
                    otherActions.add(summerMove(summerMoveInfo.requested()));
                } else if (stopDelivery != null) {
                    otherActions.add(stopDelivery(stopDelivery.requested(), isViewDisabled(viewConfiguration.getStopDelivery())));
                }
            }
        } else if (faq != null){
            otherActions.add(faq);
        }
        // Spacing around the header only makes sense when a chat card or schedule info was added.
        // Inserting spaceTop at index 0 puts it above those cards. Ids 1 and 2 keep the two spaces
        // distinct.
        if (!items.isEmpty()) {
            final int spacing = Dimens.toPixels(12);
            final int color = App.shared().getColor(R.color.list_background);
            final VerticalSpaceItem spaceTop = new VerticalSpaceItem(1, spacing, color);
            final VerticalSpaceItem spaceBottom = new VerticalSpaceItem(2, spacing, color);
            items.add(0, spaceTop);
            items.add(spaceBottom);
            items.add(AdaptDividers.divider(1));
        }
        // one titled section per category, empty sections dropped, separators between sections
        Ix.from(otherActions)
            .groupBy(entry -> Category.categoryFor(entry.action))
            .orderBy(GroupedIx::key)
            .map(group -> Ix.from(group)
                .map(entry -> new ActionV2Item(entry, callbacks::onActionClick))
                .compose(IxAdaptDividerCompose.contentWithIconDivider())
                .startWith(new ListSectionTitleItem(sectionTitle().apply(group.key())))
            )
            .filter(group -> group.hasElements().first(false))
            .compose(group -> group.flatMap(items2 -> items2.startWith(new ListSectionSeparatorItem(items2.first().id()))).skip(1))
            .foreach(items::add);
        // Added even when no sections exist, so the list always ends with a divider and the
        // footer. The maximum id keeps this divider apart from the section dividers.
        items.add(AdaptDividers.divider(Long.MAX_VALUE));
        items.add(new ListFooterItem());
        return items;
    }

    /**
     * Maps a category to its localized section title. The throw after the switch is needed because
     * Java requires every path to return or throw, and it is reached only by a category without a
     * case here.
     */
    private static IxFunction<Category, String> sectionTitle() {
        return new IxFunction<Category, String>() {
            @Override
            public String apply(@NonNull Category value) {
                switch (value) {
                    case General:
                        return L10n.strings().customer_support_section_title_general();
                    case Technical:
                        return L10n.strings().customer_support_section_title_technical();
                    case Other:
                        return L10n.strings().customer_support_section_title_other();
                }
                throw new IllegalStateException("Unexpected category: " + value);
            }
        };
    }

    /**
     * The badge is set explicitly to null, so the message entry never shows one.
     */
    private Action messages(String messagesUrl) {
        return Action.builder(COMPOSE_MESSAGE)
            .badge(null)
            .value(messagesUrl)
            .build();
    }

    private Action callNow(String phone, boolean isDisabled) {
        return Action.builder(CALL)
            .value(phone)
            .isDisabled(isDisabled)
            .build();
    }

    /**
     * The email is both displayed as the subtitle and carried as the value handed to
     * onActionClick.
     */
    private Action contactViaEmail(String email) {
        return Action.builder(CONTACT_VIA_EMAIL)
            .subtitle(email)
            .value(email)
            .build();
    }

    /**
     * The scheduled flag drives both the scheduled state and the badge; an unscheduled request
     * gets a null badge.
     */
    private Action scheduleCleaning(boolean isScheduled, boolean isDisabled) {
        return Action.builder(REQUEST_CLEANING)
            .scheduled(isScheduled)
            .badge(scheduledBadgeText(isScheduled))
            .isDisabled(isDisabled)
            .build();
    }

    /**
     * Like cleaning, but it also carries the phone number as its value.
     */
    private Action scheduleRepair(boolean alreadyScheduled, String phone, boolean isDisabled) {
        return Action.builder(REQUEST_REPAIR)
            .scheduled(alreadyScheduled)
            .badge(scheduledBadgeText(alreadyScheduled))
            .value(phone)
            .isDisabled(isDisabled)
            .build();
    }

    private Action stopDelivery(boolean alreadyScheduled, boolean isDisabled) {
        return Action.builder(STOP_DELIVERY)
            .badge(scheduledBadgeText(alreadyScheduled))
            .isDisabled(isDisabled)
            .build();
    }

    private Action summerMove(boolean isRequested) {
        return Action.builder(SUMMER_MOVE)
            .badge(scheduledBadgeText(isRequested))
            .build();
    }

    /**
     * Returns null for a null or empty FAQ URL, so callers must check the result before adding it.
     */
    private Action faq(ContractInfo item, boolean isDisabled) {
        final String faqUrl = item.faqUrl();
        if (TextUtils.isEmpty(faqUrl)) {
            return null;
        } else {
            return Action.builder(FAQ)
                .value(faqUrl)
                .isDisabled(isDisabled)
                .build();
        }
    }

    private Action incidence() {
        return Action.builder(INCIDENCES).build();
    }

    /**
     * Values below 1 give null, so 0 gives null and 3 gives "3".
     */
    private static String textOrNull(int value) {
        return value < 1
            ? null
            : String.valueOf(value);
    }

    /**
     * The localized "scheduled" text when true, otherwise null, meaning no badge.
     */
    private String scheduledBadgeText(boolean scheduled) {
        return scheduled
            ? L10n.strings().customer_support_action_scheduled()
            : null;
    }

    private boolean hasSendEmail() {
        return support != null && support.showSendEmail();
    }

    private boolean hasSendMessage() {
        return support != null && support.showSendMessage();
    }

    private boolean hasCallNow() {
        return support != null && support.showCallNow();
    }

    private boolean hasFaqs() {
        return support != null && support.showFaq();
    }

    /**
     * Declaration order sets section order, because reduce sorts groups by this key.
     */
    private enum Category {
        General, Technical, Other;

        /**
         * STOP_DELIVERY and SUMMER_MOVE map to Other, REQUEST_REPAIR and REQUEST_CLEANING to
         * Technical, and everything else, such as FAQ or CALL, to General.
         */
        static Category categoryFor(CustomerSupportAction action) {
            if (action == STOP_DELIVERY || action == SUMMER_MOVE) {
                return Other;
            }
            return action == REQUEST_REPAIR || action == REQUEST_CLEANING
                ? Technical
                : General;
        }
    }

    /**
     * onChatHelpClick receives the chat URL from the card; onActionClick receives the Action built
     * in reduce.
     */
    interface Callbacks {
        void onChatHelpClick(@NonNull String url);
        void onActionClick(@NonNull Action action);
    }
}
