/*
 * Renders notifications in two modes: a collapsed stack of one principal card with up to two
 * SubCards behind it, and an expanded RecyclerView list driven by AdapterOpenCard. bind and
 * updateView both rebuild the stack through createNotificationsClosedView, which derives
 * notificationsList from notifications minus anything in deletedNotificationsList. Tapping the
 * stack calls createNotificationsOpenView, and btnVerMenos returns to the stack. In the open list,
 * callbackNotification either removes a linkless notification or forwards it to the Callbacks.
 * isExpanded records the current mode, so the same taps behave differently in each mode.
 */
package com.quanelio.app.home.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.account.api.model.ViewConfigurationKt;
import com.quanelio.core.utils.ColorUtilKt;
import com.quanelio.ui.utils.ContextUtils;
import com.quanelio.ui.widget.Label;

import io.noties.adapt.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.squareup.picasso.Picasso;

class NotificationsItem extends Item<NotificationsItem.Holder> {

    interface Callbacks {
        void onClick(HomeInfo.Notifications notification);
    }

    /**
     * Set by bind. updateView relies on it, so updateView must not be called before the first
     * bind.
     */
    private NotificationsItem.Holder holder;
    private List<HomeInfo.Notifications> notifications;
    private final Context context;
    private Boolean isDisabled;
    private final Callbacks callbacks;

    /**
     * Notifications dismissed from the open list. Nothing shown clears this list, so every rebuild
     * of notificationsList filters these entries out again.
     */
    private final List<HomeInfo.Notifications> deletedNotificationsList = new ArrayList<>();
    /**
     * True while the open list is shown, and also when the stack holds a single notification; in
     * both cases taps on the principal card go straight to the callbacks.
     */
    private boolean isExpanded = false;
    /**
     * A new adapter is created each time the list is opened; deleteNotification notifies it after
     * removing an entry.
     */
    private AdapterOpenCard adapterOpenCard;
    /**
     * The working list used by both modes: a copy of notifications without deleted entries,
     * rebuilt on every closed-view render.
     */
    private List<HomeInfo.Notifications> notificationsList;


    NotificationsItem(List<HomeInfo.Notifications> notifications, Context context, Boolean isDisabled, Callbacks callbacks) {
        // The id comes from the list passed in here; updateView swaps the list without changing
        // the id.
        super(hash(notifications));
        this.notifications = notifications;
        this.context = context;
        this.isDisabled = isDisabled;
        this.callbacks = callbacks;
    }

    @NonNull @Override public NotificationsItem.Holder createHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        return new NotificationsItem.Holder(inflater.inflate(R.layout.adapt_home_notifications, parent, false));
    }

    public void updateView(List<HomeInfo.Notifications> notifications) {
        this.notifications = notifications;
        createNotificationsClosedView(holder);
    }

    @Override public void bind(@NonNull NotificationsItem.Holder holder) {
        this.holder = holder;

        createNotificationsClosedView(holder);

        ViewConfigurationKt.disableChildrenViews(holder.mainView, isDisabled);
    }


    /**
     * Walks the children from last to first, so removing one does not shift the index of those not
     * yet visited. Only the child with id cardPrincipalNew survives, which drops the SubCards
     * added by setSubCard so that a rebuild does not stack duplicates.
     */
    private void deleteAllExceptMainCard(Holder holder) {

        for (int i = holder.cardViewContainer.getChildCount() - 1; i >= 0; i--) {
            View childView = holder.cardViewContainer.getChildAt(i);
            if (childView.getId() != R.id.cardPrincipalNew) {
                holder.cardViewContainer.removeView(childView);
            }
        }
    }

    //region Colors and Icons
    private Integer setBackgroundColor(String typeCard) {
        // "none", "more" (set by setSubCard) and any unknown type all fall through to the default
        // background.
        switch (typeCard) {
            case "delivery":
                return Color.parseColor("#E6FAFF");
            case "urgent":
                return Color.parseColor("#FCEEF6");
            case "none":
            default:
                return Color.parseColor("#F7F8FA");
        }
    }

    private void setIcon(String iconCard, ImageView icon, Label date) {
        // Each named icon sets a drawable and a tint. The tint is aqua except for "clock", which
        // uses urgent_50 for both the icon and the chevron. Every branch puts a chevron at the end
        // of the date label.
        switch (iconCard) {
            case "truck":
                icon.setImageResource(R.drawable.ic_local_shipping_24dp_white);
                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.aqua)));
                date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_24dp_white, 0);
                date.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.aqua)));
                break;
            case "umbrella":
                icon.setImageResource(R.drawable.ic_umbrella_24dp_white);
                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.aqua)));
                date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_24dp_white, 0);
                date.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.aqua)));
                break;
            case "card":
                icon.setImageResource(R.drawable.ic_credit_card_24dp_white);
                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.aqua)));
                date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_24dp_white, 0);
                date.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.aqua)));
                break;
            case "clock":
                icon.setImageResource(R.drawable.ic_watch_later_24dp_white);
                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.urgent_50)));
                date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_24dp_white, 0);
                date.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.urgent_50)));
                break;
            case "invoice":
                icon.setImageResource(R.drawable.ic_article_24_white);
                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.aqua)));
                date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_24dp_white, 0);
                date.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.aqua)));
                break;
            case "bottle":
                icon.setImageResource(R.drawable.ic_b20_botella);
                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.aqua)));
                date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_24dp_white, 0);
                date.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.aqua)));
                break;
            default:
                // An unknown name starting with "http" is loaded through Picasso as an image URL,
                // with no tint change. Any other unknown name leaves the icon as it was, including
                // the empty name that setSubCard uses.
                if (iconCard.startsWith("http")) {
                    Picasso.get().load(iconCard).into(icon);
                }

                date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_24dp_white, 0);
                date.setCompoundDrawableTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.aqua)));
                break;
        }
    }

    //endregion

    //region Notifications methdos

    private void deleteNotification(int index, Holder holder) {
        // Does nothing until createNotificationsClosedView has built notificationsList.
        if (notificationsList != null) {
            // Adds the notification to the list of deleted notifications
            deletedNotificationsList.add(notificationsList.get(index));
            // Removes the notification from the list of notifications
            notificationsList.remove(index);
            // Animation defined in: anim/notification_slide_left.xml
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.notification_slide_left);
            // The 500 ms duration is also the delay used below, so the adapter is refreshed only
            // after the row has slid out.
            animation.setDuration(500);
            // The adapter has not been notified yet, so the view holder at this position still
            // shows the entry just removed, and that is the one animated.
            RecyclerView.ViewHolder viewHolderToAnimate = holder.parentLayout.findViewHolderForAdapterPosition(index);
            if (viewHolderToAnimate != null) {
                viewHolderToAnimate.itemView.startAnimation(animation);
            }

            Handler handler = new Handler();
            // After the animation the adapter redraws the shortened list. With one entry or none
            // left, the collapse button is hidden and isExpanded is cleared.
            handler.postDelayed(() -> {
                adapterOpenCard.notifyDataSetChanged();
                if (notificationsList.size() <= 1) {
                    holder.btnVerMenos.setVisibility(View.GONE);
                    isExpanded = false;
                }
            }, animation.getDuration());
        }
    }

    /**
     * Callback
     * If the tap comes from the link and the notification has no link, it deletes it. Otherwise it is passed to the callbacks.
     *
     * @param position provided by RecyclerView
     */
    private void callbackNotification(int position,
                                      Boolean isOpenCard,
                                      Holder holder) {
        // Ignored until notificationsList exists. The null test has to come first because the next
        // branch calls isEmpty on the link. Example: with isOpenCard true at position 2 and a link
        // of "", entry 2 is removed through deleteNotification(2, holder).
        if (notificationsList != null) {
            if (isOpenCard && (notificationsList.get(position).link() == null)) {
                deleteNotification(position, holder);
            } else if (isOpenCard && (notificationsList.get(position).link().isEmpty())) {
                deleteNotification(position, holder);
            } else {
                callbacks.onClick(notificationsList.get(position));
            }
        }
    }

    private void createNotificationsOpenView(Holder holder) {

        // isExpanded is set first, so principal-card taps made while the list is open go to the
        // callbacks.
        isExpanded = true;
        holder.btnVerMenos.setVisibility(View.VISIBLE);
        holder.list_notificacions.setVisibility(View.VISIBLE);
        holder.cardViewContainer.setVisibility(View.GONE);

        // The adapter receives notificationsList itself and the holder, and reports each tap back
        // through callbackNotification with the tapped position.
        adapterOpenCard = new AdapterOpenCard(notificationsList, holder, this::callbackNotification);
        holder.parentLayout.setAdapter(adapterOpenCard);
        holder.parentLayout.setHasFixedSize(true);

        // Animation defined in: anim/notification_slide_down.xml
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.notification_slide_down);
        holder.parentLayout.startAnimation(animation);

        holder.parentLayout.setLayoutManager(new LinearLayoutManager(context));

        LinearLayout.LayoutParams featuredDrawerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        featuredDrawerParams.setMargins(0, 0, 0, -24);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 48, 0, 0);

        // Collapsing hides the button and the list, then rebuilds the stack. When isExpanded is
        // still true at this point, createNotificationsClosedView also plays the slide-up
        // animation.
        holder.btnVerMenos.setOnClickListener(view -> {
            holder.btnVerMenos.setVisibility(View.GONE);
            holder.list_notificacions.setVisibility(View.GONE);
            createNotificationsClosedView(holder);
            params.setMargins(0, 0, 0, 84);
        });
    }

    private void setPrincipalCard(Holder holder, HomeInfo.Notifications notification) {
        // Clears the stacked SubCards first; setSubCard adds them back after this call.
        deleteAllExceptMainCard(holder);

        // The card's views are looked up in the item view on every call rather than held in the
        // Holder.
        Label title = Objects.requireNonNull(holder.itemView()).findViewById(R.id.titleCardBase);
        Label status = Objects.requireNonNull(holder.itemView()).findViewById(R.id.statusCardBase);
        Label subTitle = Objects.requireNonNull(holder.itemView()).findViewById(R.id.subTitleCardBase);
        Label date = Objects.requireNonNull(holder.itemView()).findViewById(R.id.dateCardBase);
        LinearLayout cardBaseLayout = Objects.requireNonNull(holder.itemView()).findViewById(R.id.cardBaseLayout);
        ImageView icon = Objects.requireNonNull(holder.itemView()).findViewById(R.id.iconCardBase);
        Label statusPrime = Objects.requireNonNull(holder.itemView()).findViewById(R.id.primeCardBase);

        title.setText(notification.title());
        // A null status hides the label.
        status.setVisibility(notification.status() == null ? View.GONE : View.VISIBLE);
        status.setText(notification.status());

        // A vertical gradient between two fixed colors over the first 20 px. It paints the status
        // text only when the notification is not prime.
        LinearGradient textShader = new LinearGradient(0, 0, 0, 20,
                new int[]{ColorUtilKt.hex("#2742DD"), ColorUtilKt.hex("#0488EB")},
                new float[]{0f, 1f}, Shader.TileMode.CLAMP);

        // Prime notifications get a plain lake-colored status and show the prime label; all others
        // get the gradient shader and no prime label.
        if (notification.isPrime()) {
            status.setTextColor(ContextUtils.getColor(status.getContext(), R.color.lake));
            statusPrime.setVisibility(View.VISIBLE);
        } else {
            status.getPaint().setShader(textShader);
            statusPrime.setVisibility(View.GONE);
        }
        subTitle.setText(notification.message());
        date.setText(notification.linkTitle());
        cardBaseLayout.setBackgroundColor(setBackgroundColor(notification.type()));
        setIcon(notification.icon(), icon, date);

        // While isExpanded is true (which the single-notification case also sets), tapping the
        // card forwards the notification. Otherwise the tap opens the full list.
        holder.cardViewPrincipal.setOnClickListener(view -> {
            if (isExpanded) {
                callbacks.onClick(notification);
            } else {
                createNotificationsOpenView(holder);
            }
        });
        // The date label forwards only when expanded and the notification has a link. In every
        // other case it opens the list, even when the list is already expanded.
        date.setOnClickListener(view -> {
            if (isExpanded && (notification.link() != null)) {
                callbacks.onClick(notification);
            } else {
                createNotificationsOpenView(holder);
            }
        });
    }

    private void setSubCard(HomeInfo.Notifications notification,
                            Boolean isBackCard,
                            Holder holder) {
        String title = notification.title();
        String icon = notification.icon();
        String type = notification.type();
        String link = notification.link();

        // The card with isBackCard false is the third one. With more than three notifications it
        // becomes a summary instead of showing its own entry. For example, with 5 entries the
        // title is "+3 notificaciones más", with an empty icon, type "more" and no link.
        if (!isBackCard && (notificationsList.size() > 3)) {
            title = "+" + (notificationsList.size() - 2) + " notificaciones más";
            icon = "";
            type = "more";
            link = null;
        }

        SubCard subCard = new SubCard(
                context,
                isBackCard ? 50 : 100,
                isBackCard ? 2 : 1,
                isBackCard ? -40 : -80,
                title,
                icon,
                type,
                link);

        CardView cardView = subCard.getCardView();
        // A tap on any stacked SubCard opens the full list, whatever its link.
        cardView.setOnClickListener(view -> createNotificationsOpenView(holder));
        // Cards are appended after the principal card, so the back card (entry 1) is added before
        // the front card (entry 2).
        holder.cardViewContainer.addView(cardView);
    }

    /**
     * We need to pass the list of notifications and define the type of each card.
     */
    private void createNotificationsClosedView(Holder holder) {
        // When the list is null, every part of the view is hidden instead.
        if  (notifications != null) {
            deleteAllExceptMainCard(holder);
            // The old list object is emptied rather than simply dropped, because it is the one
            // handed to the last AdapterOpenCard.
            if (notificationsList != null) {
                notificationsList.clear();
            }

            // Copying leaves the source list untouched. removeAll matches deleted entries through
            // equals.
            List<HomeInfo.Notifications> copyNotifications = new ArrayList<>(notifications);
            copyNotifications.removeAll(deletedNotificationsList);
            notificationsList = copyNotifications;

            holder.cardViewContainer.setVisibility(View.VISIBLE);
            holder.list_notificacions.setVisibility(View.GONE);

            LinearLayout.LayoutParams principalCardParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            principalCardParams.setMargins(42, 0, 42, 48);
            LinearLayout.LayoutParams cardViewcontainerParms = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            cardViewcontainerParms.setMargins(0, 0, 0, 84);

            // Coming back from the open list, the slide-up animation plays only when more than one
            // notification remains. While it runs, the stack and the collapse button are fully
            // transparent; at the end they are restored and the button is hidden.
            if (isExpanded) {
                isExpanded = false;
                // Animation defined in: anim/notification_slide_up.xml
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.notification_slide_up);
                if (notificationsList.size() > 1) {
                    holder.list_notificacions.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            holder.btnVerMenos.setAlpha(0);
                            holder.cardViewContainer.setAlpha(0);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            holder.cardViewContainer.setAlpha(1);
                            holder.btnVerMenos.setAlpha(1);
                            holder.btnVerMenos.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }

            // The stack shape follows the remaining count. Example with 4 entries: the principal
            // card shows entry 0, the back SubCard shows entry 1 and the front SubCard shows "+2
            // notificaciones más".
            switch (notificationsList.size()) {
                case 0:
                    // If filtering leaves no notifications, the stack is hidden.
                    holder.cardViewContainer.setVisibility(View.GONE);
                    break;
                case 1:
                    // isExpanded is set so that taps on the single principal card go straight to
                    // the callbacks instead of opening the list.
                    isExpanded = true;
                    cardViewcontainerParms.setMargins(16, 0, 16, 48);
                    setPrincipalCard(holder, notificationsList.get(0));
                    break;
                case 2:
                    cardViewcontainerParms.setMargins(56, 24, 56, 0);
                    setPrincipalCard(holder, notificationsList.get(0));
                    setSubCard(notificationsList.get(1), true, holder);
                    break;
                default:
                    cardViewcontainerParms.setMargins(56, 24, 56, 0);
                    setPrincipalCard(holder, notificationsList.get(0));
                    setSubCard(notificationsList.get(1), true, holder);
                    setSubCard(notificationsList.get(2), false, holder);
            }

        } else {
            holder.cardViewContainer.setVisibility(View.GONE);
            holder.cardViewPrincipal.setVisibility(View.GONE);
            holder.list_notificacions.setVisibility(View.GONE);
            holder.parentLayout.setVisibility(View.GONE);
        }
    }

    //endregion

    static class Holder extends Item.Holder {
        final RecyclerView parentLayout;
        final Button btnVerMenos;
        final LinearLayout list_notificacions;
        final CardView cardViewPrincipal;
        final LinearLayout cardViewContainer;
        final LinearLayout mainView;

        Holder(@NonNull View view) {
            super(view);
            // Each field is found by id in the item layout. requireNonNull checks the root view,
            // not the result of the lookup.
            parentLayout = Objects.requireNonNull(view).findViewById(R.id.parent_layoutNew);
            btnVerMenos = Objects.requireNonNull(view).findViewById(R.id.buttonVerMenosNew);
            list_notificacions = Objects.requireNonNull(view).findViewById(R.id.list_notificacionsNew);
            cardViewPrincipal = Objects.requireNonNull(view).findViewById(R.id.cardPrincipalNew);
            cardViewContainer = Objects.requireNonNull(view).findViewById(R.id.cardPrincipalContainerNew);
            mainView = Objects.requireNonNull(view).findViewById(R.id.mainView);
        }
    }

}
