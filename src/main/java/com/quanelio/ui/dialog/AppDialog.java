/*
 * Builds and shows the app's custom dialogs in two shapes: a centered alert, optionally with an
 * image, whose buttons sit in a row or a column, and a sheet pinned to the bottom of the screen
 * that keeps its cancel action apart from the rest. Callers fill an AppDialogBuilderImpl through
 * the Builder interface and then call build or show. The dialog keeps that builder and reads its
 * style, texts and actions in onCreate, which runs on the first show. Every button, in either
 * shape, calls its action's handler and then dismisses the dialog, so the dismiss listener runs
 * after the handler. Buttons are Adapt items whose layouts depend on the orientation of their
 * parent, checked through isVerticalLayout.
 */
package com.quanelio.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.BuildConfig;
import com.quanelio.R;
import com.quanelio.strings.L10n;
import com.quanelio.ui.adapt.DividerItem;
import com.quanelio.ui.utils.TextViewUtils;
import com.squareup.picasso.Picasso;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.view.AdaptView;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.debug.Debug;

import ix.Ix;
import ix.IxFunction;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

@SuppressWarnings("unused")
public class AppDialog extends Dialog {

    /**
     * Entry point; returns a fresh builder whose defaults are the Alert style with no actions.
     */
    public static Builder builder(@NonNull Context context) {
        return new AppDialogBuilderImpl(context);
    }

    /**
     * Shortcut for a Cancel-styled action labeled with the localized cancel string; with a null
     * handler the button only dismisses.
     */
    public static Action cancel(@Nullable ActionHandler handler) {
        return new AppDialogActionImpl(ActionStyle.Cancel, L10n.strings().cancel(), handler);
    }

    /**
     * Default-styled action with the localized ok label; as with cancel, the handler may be null.
     */
    public static Action ok(@Nullable ActionHandler handler) {
        return new AppDialogActionImpl(ActionStyle.Default, L10n.strings().ok(), handler);
    }

    /**
     * Holds the builder itself rather than a snapshot, so values changed on the builder after
     * build but before the first show still reach onCreate.
     */
    private final AppDialogBuilderImpl builder;

    /**
     * Package-private, so dialogs come from AppDialogBuilderImpl.build. The dismiss listener is
     * read here, through init, so it is fixed at construction.
     */
    AppDialog(@NonNull Context context, AppDialogBuilderImpl builder) {
        super(context, R.style.AppDialogStyle);
        this.builder = builder;
        init();
    }

    @Override
    public void show() {
        // super.show() runs first because it triggers onCreate on the first call; only then is the
        // window sized to full width, with its height wrapping the content.
        super.show();
        final Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Both sheet styles anchor the window to the bottom edge; the alert styles keep the
            // window's existing gravity.
            if (Style.ActionSheet == builder.style ||
                    Style.BlueActionSheet == builder.style) {
                final WindowManager.LayoutParams lp = window.getAttributes();
                if (lp != null) {
                    lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    window.setAttributes(lp);
                }
            }
        }
    }

    /**
     * Called from the constructor, before any content view exists; requestWindowFeature has to
     * come before setContentView, which happens later, in onCreate.
     */
    private void init() {
        Debug.e(String.format("onDismissListener: %s", builder.onDismissListener));
        if (builder.onDismissListener != null) {
            setOnDismissListener(builder.onDismissListener);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View view;
        final Context context = getContext();
        // The style picks the content builder, and both sheet styles share one builder that
        // chooses the row layout per style. The default branch is reached only by a Style value
        // that has been added without a case here.
        switch (builder.style) {
            case Alert:
                view = alertView(context);
                break;
            case AlertImage:
                view = alertImageView(context);
                break;
            case ActionSheet:
            case BlueActionSheet:
                view = actionSheetView(context);
                break;
            default:
                throw new IllegalStateException("Unexpected style: " + builder.style);
        }

        setContentView(view);
    }

    /**
     * Alert and AlertImage are centered dialogs with a button bar; ActionSheet and BlueActionSheet
     * are bottom sheets that differ only in the layout of their action rows.
     */
    public enum Style {
        Alert, AlertImage, ActionSheet, BlueActionSheet
    }

    /**
     * Fluent setters return the same builder; show is build followed by show on the new dialog.
     */
    public interface Builder {

        Builder style(@NonNull Style style);

        Builder title(@Nullable CharSequence title);

        Builder image(int imageId);

        Builder dividers(final boolean dividers);

        Builder message(@Nullable CharSequence message);

        /**
         * Convenience form that wraps the three values in an AppDialogActionImpl and appends it.
         */
        Builder addAction(@NonNull ActionStyle style,
                          @NonNull CharSequence label,
                          @Nullable ActionHandler handler);

        Builder addAction(@NonNull Action action);

        Builder setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener);

        void show();

        AppDialog build();
    }

    /**
     * Destructive changes the label color. Cancel gets a medium font in alerts and is moved to one
     * end of the button bar; in sheets it is shown apart, in its own container.
     */
    public enum ActionStyle {
        Default, Destructive, Cancel
    }

    /**
     * What each button is built from: style and label set its look, and handler, which may be
     * null, sets what a click does.
     */
    public interface Action {

        @NonNull
        ActionStyle style();

        @NonNull
        CharSequence label();

        @Nullable
        ActionHandler handler();

    }

    /**
     * Receives the action that was clicked; it runs before the dialog is dismissed.
     */
    public interface ActionHandler {
        void handle(Action action);
    }

    /**
     * Orders actions so that Cancel ones go to one end. When exactly one of the pair is Cancel,
     * reverse puts it after the other and a plain comparator puts it first; equal styles compare
     * as 0.
     */
    private static class ActionComparator implements Comparator<Action> {

        private final boolean reverse;

        ActionComparator(boolean reverse) {
            this.reverse = reverse;
        }

        @Override
        public int compare(@NonNull Action o1, @NonNull Action o2) {
            final ActionStyle style = o1.style();
            if (style == o2.style()) {
                return 0;
            } else if (reverse) {
                return style == ActionStyle.Cancel ? 1 : -1;
            } else {
                return style != ActionStyle.Cancel ? 1 : -1;
            }
        }
    }

    /**
     * Image alert: one text line above an icon, then the buttons. The text is the title, or the
     * message when there is no title. Picasso loads the icon from the builder's imageId, which
     * stays 0 unless image was called.
     */
    private View alertImageView(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_alert_image, null);

        final TextView title = view.findViewById(R.id.dialog_app_title);
        final ImageView icon = view.findViewById(R.id.dialog_app_icon);

        final CharSequence textTitle = builder.title != null ? builder.title : builder.message;
        int imageId = builder.imageId;

        TextViewUtils.setTextOrGone(title, textTitle);
        Picasso.get().load(imageId).into(icon);

        final LinearLayout linearLayout = view.findViewById(R.id.dialog_app_buttons);
        final List<Action> builderActions = builder.actions;
        // More than two actions stack vertically, so 3 actions give a column and 2 give a row. The
        // orientation must be set before setItems, because each item chooses its layout from the
        // parent's orientation when its holder is created.
        linearLayout.setOrientation(builderActions.size() > 2 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        final boolean isVertical = LinearLayout.VERTICAL == linearLayout.getOrientation();

        final Adapt adapt = AdaptViewGroup.init(linearLayout);
        // Shared by every button: runs the action's handler, if there is one, then dismisses,
        // which in turn calls the builder's dismiss listener.
        final AppDialogActionItem.Callback appDialogActionCallback = action -> {
            final ActionHandler handler = action.handler();
            if (handler != null) {
                handler.handle(action);
            }
            dismiss();
        };

        final List<Item<?>> items;
        if (isVertical) {
            // Works on a copy, so the builder's list keeps the caller's order. Cancel actions are
            // first collected into a separate list and then each is moved to the end. This keeps
            // their relative order and avoids changing the list while it is iterated: for example,
            // [Cancel, Delete, Save] becomes [Delete, Save, Cancel].
            final List<Action> actions = new ArrayList<>(builderActions);
            Ix.from(actions)
                    .filter(value -> value.style() == ActionStyle.Cancel)
                    .collectToList()
                    .flatMap(Ix::from)
                    .foreach(value -> {
                        actions.remove(value);
                        actions.add(value);
                    });
            final int size = actions.size();
            // A divider goes before every action but the first, so n actions need 2n - 1 items.
            // For 3 actions that is action 0, divider, action 1, divider, action 2. A divider and
            // the action after it both use i as their id.
            items = new ArrayList<>(size + (size - 1));
            for (int i = 0; i < size; i++) {
                if (i != 0) {
                    items.add(new AppDialogActionDividerItem(i));
                }
                items.add(new AppDialogActionItem(i, actions.get(i), appDialogActionCallback));
            }
        } else {
            // In a row, Cancel actions move to the front instead. Each is inserted at index 0, so
            // with one Cancel, [Save, Cancel] becomes [Cancel, Save], while several Cancel actions
            // end up in reverse order.
            final List<Action> actions = new ArrayList<>(builderActions);
            Ix.from(actions)
                    .filter(value -> value.style() == ActionStyle.Cancel)
                    .collectToList()
                    .flatMap(Ix::from)
                    .foreach(value -> {
                        actions.remove(value);
                        actions.add(0, value);
                    });
            items = new ArrayList<>(actions.size());
            for (int i = 0, size = actions.size(); i < size; i++) {
                items.add(new AppDialogActionItem(i, actions.get(i), appDialogActionCallback));
            }
            // Only a pair of buttons gets a divider, placed between them; a single button, or
            // none, gets no divider.
            if (items.size() == 2) {
                items.add(1, new AppDialogActionDividerItem(1));
            }
        }

        adapt.setItems(items);

        return view;
    }

    /**
     * Plain alert. With a title, the title and message views show the title and the message.
     * Without one, the message moves up into the title view and the message view gets null. The
     * buttons are arranged exactly as in alertImageView.
     */
    private View alertView(@NonNull Context context) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_app_alert, null);

        final TextView title = dialogView.findViewById(R.id.dialog_app_title);
        final TextView message = dialogView.findViewById(R.id.dialog_app_message);

        final boolean withTitle = builder.title != null;

        final CharSequence textTitle = withTitle ? builder.title : builder.message;
        final CharSequence textMessage = withTitle ? builder.message : null;

        TextViewUtils.setTextOrGone(title, textTitle);
        TextViewUtils.setTextOrGone(message, textMessage);

        final LinearLayout linearLayout = dialogView.findViewById(R.id.dialog_app_buttons);
        final List<Action> builderActions = builder.actions;
        final boolean vertical = builderActions.size() > 2;
        linearLayout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        final boolean isVertical = LinearLayout.VERTICAL == linearLayout.getOrientation();

        final Adapt adapt = AdaptViewGroup.init(linearLayout);
        final AppDialogActionItem.Callback appDialogActionCallback = action -> {
            final ActionHandler handler = action.handler();
            if (handler != null) {
                handler.handle(action);
            }
            dismiss();
        };

        final List<Item<?>> items;
        if (isVertical) {
            final List<Action> actions = new ArrayList<>(builderActions);
            Ix.from(actions)
                    .filter(value -> value.style() == ActionStyle.Cancel)
                    .collectToList()
                    .flatMap(Ix::from)
                    .foreach(value -> {
                        actions.remove(value);
                        actions.add(value);
                    });
            final int size = actions.size();
            items = new ArrayList<>(size + (size - 1));
            for (int i = 0; i < size; i++) {
                if (i != 0) {
                    items.add(new AppDialogActionDividerItem(i));
                }
                items.add(new AppDialogActionItem(i, actions.get(i), appDialogActionCallback));
            }
        } else {
            final List<Action> actions = new ArrayList<>(builderActions);
            Ix.from(actions)
                    .filter(value -> value.style() == ActionStyle.Cancel)
                    .collectToList()
                    .flatMap(Ix::from)
                    .foreach(value -> {
                        actions.remove(value);
                        actions.add(0, value);
                    });
            items = new ArrayList<>(actions.size());
            for (int i = 0, size = actions.size(); i < size; i++) {
                items.add(new AppDialogActionItem(i, actions.get(i), appDialogActionCallback));
            }
            if (items.size() == 2) {
                items.add(1, new AppDialogActionDividerItem(1));
            }
        }

        adapt.setItems(items);

        return dialogView;
    }

    /**
     * Bottom sheet: a list of the non-Cancel actions, optionally led by a header, plus a separate
     * cancel container that holds at most one Cancel action.
     */
    private View actionSheetView(@NonNull Context context) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_app_action_sheet, null);

        final ViewGroup container = dialogView.findViewById(R.id.container);

        final List<Action> cancelActions = Ix.from(builder.actions)
                .filter(action -> action.style() == ActionStyle.Cancel)
                .toList();

        // With two or more Cancel actions, development debug builds throw, and other builds show
        // only the first. With none, the cancel container is left as inflated.
        final int cancelSize = cancelActions.size();
        if (cancelSize > 0) {
            if (BuildConfig.isDevelopmentDebug() && cancelSize > 1) {
                throw new IllegalStateException("Multiple cancel actions: " + cancelActions);
            }
            AdaptView.init((ViewGroup) dialogView.findViewById(R.id.cancel_container))
                    .setItem(new AppDialogActionSheetCancelItem(
                            cancelActions.get(0),
                            this::onActionSheetActionClick
                    ));
        }

        final CharSequence title = builder.title;
        final CharSequence message = builder.message;

        final boolean dividers = builder.dividers;

        final List<Item<?>> items = new ArrayList<>();

        // Non-Cancel actions keep the order in which they were added; BlueActionSheet only swaps
        // the row layout.
        items.addAll(Ix.from(builder.actions)
                .filter(action -> action.style() != ActionStyle.Cancel)
                .<Item<?>>map(action -> {
                    if (Style.BlueActionSheet == builder.style) {
                         return new AppDialogActionSheetItem(action, this::onActionSheetActionClick, R.layout.adapt_dialog_blue_action_sheet);
                    }
                    return new AppDialogActionSheetItem(action, this::onActionSheetActionClick);
                })
                .compose(new IxFunction<Ix<Item<?>>, Iterable<Item<?>>>() {
                    @NonNull
                    @Override
                    public Iterable<Item<?>> apply(Ix<Item<?>> appDialogActionSheetItems) {

                        final AppDialogActionSheetHeaderItem headerItem;
                        if (title != null || message != null) {
                            headerItem = new AppDialogActionSheetHeaderItem(Objects.hash(title, message), title, message);
                        } else {
                            headerItem = null;
                        }

                        final List<Item<?>> items = appDialogActionSheetItems.toList();

                        if (headerItem != null) {
                            items.add(0, headerItem);
                            if (dividers) {
                                items.add(1, new DividerItem(
                                        Objects.hash(UUID.randomUUID()),
                                        R.layout.adapter_gray_divider
                                ));
                            }
                        }

                        return items;
                    }
                })
                .toList());

        AdaptViewGroup.init(container).setItems(items);

        return dialogView;
    }

    /**
     * Click target for both kinds of sheet row, passed as a method reference to their Callbacks
     * interfaces; it keeps the same handler-then-dismiss order as the alert buttons.
     */
    private void onActionSheetActionClick(@NonNull Action action) {
        final ActionHandler handler = action.handler();
        if (handler != null) {
            handler.handle(action);
        }
        dismiss();
    }

    /**
     * Decides which layout an alert button or divider inflates. It is false only for a horizontal
     * LinearLayout and true for a vertical one or for any other kind of parent.
     */
    static boolean isVerticalLayout(@NonNull ViewGroup viewGroup) {
        return !(viewGroup instanceof LinearLayout) || LinearLayout.VERTICAL == ((LinearLayout) viewGroup).getOrientation();
    }
}
