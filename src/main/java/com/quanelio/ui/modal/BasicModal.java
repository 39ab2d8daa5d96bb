/*
 * Builds and shows a dialog from the settings held in a ModalBuilderImpl. The constructor stores
 * the builder and attaches its dismiss listener at once, while the layout is only chosen and
 * filled in onCreate. onCreate picks one of three layouts by style and falls back to DEFAULT when
 * none was set. Each layout goes through fillCommonData, which binds the title, the HTML-parsed
 * message, the first positive and first negative action, and the alignments. Every action button
 * runs its handler, if any, then dismisses the dialog; the casts of builder hold because the
 * constructor only accepts ModalBuilderImpl.
 */
package com.quanelio.ui.modal;

import static com.quanelio.strings.L10n.strings;
import static com.quanelio.ui._common.buttonAction.BaseButtonActionImpl.ActionType.NEGATIVE;
import static com.quanelio.ui._common.buttonAction.BaseButtonActionImpl.ActionType.POSITIVE;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.R;
import com.quanelio.app.base.BaseDialog;
import com.quanelio.core.utils.HtmlUtils;
import com.quanelio.ui._common.buttonAction.BaseButtonAction;
import com.quanelio.ui._common.buttonAction.BaseButtonActionHandler;
import com.quanelio.ui._common.buttonAction.BaseButtonActionImpl;
import com.quanelio.ui.utils.TextViewUtils;
import com.quanelio.ui.widget.Label;
import com.squareup.picasso.Picasso;

import io.noties.debug.Debug;

public class BasicModal extends BaseDialog {

  /**
   * Entry point for callers: returns a fresh builder for this context, to be chained and ended
   * with build() or show().
   */
  @NonNull
  public static ModalBuilder builder(Context context) {
    return new ModalBuilderImpl(context);
  }
  
  public enum Style {
    DEFAULT,
    IMAGE_TITLE,
    FULL_IMAGE_TITLE,
  }
  
  /**
   * The same object the caller configured, not a copy, and read in onCreate, so builder changes
   * made after build() but before onCreate still take effect.
   */
  protected final ModalBuilder builder;
  
  public BasicModal(@NonNull Context context, @NonNull ModalBuilderImpl builder) {
    super(context);
    this.builder = builder;
    // Runs in the constructor, so the dismiss listener is in place before the dialog is ever
    // shown.
    init();
  }
  
  /**
   * Shortcut for a NEGATIVE action with the localized cancel label; fillCommonData binds it to the
   * cancel button.
   */
  public static BaseButtonAction cancel(@Nullable BaseButtonActionHandler handler) {
    return new BaseButtonActionImpl(NEGATIVE, strings().cancel(), handler);
  }
  
  /**
   * Shortcut for a POSITIVE action with the localized ok label; fillCommonData binds it to the
   * send button.
   */
  public static BaseButtonAction ok(@Nullable BaseButtonActionHandler handler) {
    return new BaseButtonActionImpl(POSITIVE, strings().ok(), handler);
  }
  
  private void init() {
    Debug.e(String.format("onDismissListener: %s", ((ModalBuilderImpl) this.builder).onDismissListener));
    if (((ModalBuilderImpl) this.builder).onDismissListener != null) {
      setOnDismissListener(((ModalBuilderImpl) this.builder).onDismissListener);
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Context context = getContext();
    // Style is optional on the builder; a missing one is written back as DEFAULT, since switching
    // on a null enum would throw NullPointerException.
    if (((ModalBuilderImpl) this.builder).style == null) {
      ((ModalBuilderImpl) this.builder).style(Style.DEFAULT);
    }
    View view = null;
    switch (((ModalBuilderImpl) this.builder).style) {
      case DEFAULT:
        view = defaultView(context);
        break;
      case IMAGE_TITLE:
        view = imageTitleView(context);
        break;
      case FULL_IMAGE_TITLE:
        view = fullImageTitleView(context);
        break;
    }
    LayoutInflater.from(getContext()).inflate(R.layout.dialog_basic,
(ViewGroup) null);
    setContentView(view);
  }
  
  private View defaultView(@NonNull Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_basic, (ViewGroup) null);
    fillCommonData(view);
    return view;
  }
  
  /**
   * Uses the same layout as IMAGE_TITLE, but hides the close control and shows the builder's
   * drawable at full width, with height following the image.
   */
  private View fullImageTitleView(@NonNull Context context) {
    final View view = LayoutInflater.from(context).inflate(R.layout.modal_info_aquamigo,
(ViewGroup) null);
    fillCommonData(view);
    view.findViewById(R.id.close).setVisibility(View.GONE);
    final ImageView imageView = view.findViewById(R.id.image_title);
    imageView.setVisibility(View.VISIBLE);
    // idImageResource is 0 when image() was never called on the builder.
    Picasso.get().load(((ModalBuilderImpl) this.builder).idImageResource).into(imageView);
    imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
    return view;
  }
  
  private View imageTitleView(@NonNull Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.modal_info_aquamigo,
(ViewGroup) null);
    fillCommonData(view);
    return view;
  }
  
  /**
   * Binds the views shared by every layout. The close view, title and send button are used without
   * null checks, so each layout must have them. The message view may be absent, and the cancel
   * button only has to exist when a negative action was added. RadioModal overrides this method
   * and calls it.
   */
  protected void fillCommonData(@NonNull View root) {
    root.findViewById(R.id.close).setOnClickListener(v -> {
      dismiss();
    });
    
    TextView mTitleView = root.findViewById(R.id.title);
    TextView mMessageView = root.findViewById(R.id.message);
    
    TextViewUtils.setTextOrGone(mTitleView, ((ModalBuilderImpl) this.builder).title);
    // The message goes through String.valueOf and is parsed as HTML, so spans on a CharSequence
    // message are replaced by whatever the markup yields; a null message stays null.
    CharSequence messageText = ((ModalBuilderImpl) this.builder).message != null
        ? HtmlUtils.fromHtml(String.valueOf(((ModalBuilderImpl) this.builder).message))
        : null;
    if (mMessageView != null) {
      TextViewUtils.setTextOrGone(mMessageView, messageText);
    }
  
    Label buttonSend = root.findViewById(R.id.button_send);
    
    // Only the first POSITIVE action in insertion order is used, and actions not of type
    // BaseButtonActionImpl are skipped; adding ok(a) then ok(b) binds only a.
    BaseButtonActionImpl positiveAction = null;
    for (BaseButtonAction baseButtonAction: ((ModalBuilderImpl) this.builder).action) {
      if (baseButtonAction instanceof BaseButtonActionImpl) {
        BaseButtonActionImpl action = (BaseButtonActionImpl) baseButtonAction;
        if (action.type() == BaseButtonActionImpl.ActionType.POSITIVE) {
          positiveAction = action;
          break;
        }
      }
    }
    // Shared click path for both buttons: the handler runs before dismiss(), so it still sees the
    // dialog open, and a null handler just dismisses.
    Callback callback = action -> {
      final BaseButtonActionHandler handler = action.handler();
      if (handler != null) {
        handler.handle(action);
      }
    
      dismiss();
    };
    
    if (positiveAction != null) {
      // A copy is needed because positiveAction is reassigned in the loop and so cannot be
      // captured by the lambda.
      BaseButtonActionImpl finalPositiveAction = positiveAction;
      
      buttonSend.setText(positiveAction.label());
      
      buttonSend.setOnClickListener((v) -> callback.handleClick(finalPositiveAction));
    } else {
      buttonSend.setVisibility(View.GONE);
    }
  
    // Same rule as for the positive action: the first NEGATIVE one wins.
    BaseButtonActionImpl negativeAction = null;
    for (BaseButtonAction baseButtonAction: ((ModalBuilderImpl) this.builder).action) {
      if (baseButtonAction instanceof BaseButtonActionImpl) {
        BaseButtonActionImpl action = (BaseButtonActionImpl) baseButtonAction;
        if (action.type() == BaseButtonActionImpl.ActionType.NEGATIVE) {
          negativeAction = action;
          break;
        }
      }
    }
    Label buttonCancel = root.findViewById(R.id.button_cancel);
    if (negativeAction != null) {
      BaseButtonActionImpl finalNegativeAction = negativeAction;
      buttonCancel.setText(negativeAction.label());
      buttonCancel.setOnClickListener((v) -> callback.handleClick(finalNegativeAction));
      buttonCancel.setVisibility(View.VISIBLE);
    } else if (buttonCancel != null) {
      buttonCancel.setVisibility(View.GONE);
    }
    
    // Alignment is always applied (CENTER_HORIZONTAL unless changed). A title size of 0, the
    // default, keeps the layout's size; any other value is applied in sp by setTextSize(float).
    mTitleView.setGravity(((ModalBuilderImpl) this.builder).props.getTitleAlignment());
    if(((ModalBuilderImpl)this.builder).props.getTitleSize() != 0){
      mTitleView.setTextSize(((ModalBuilderImpl)this.builder).props.getTitleSize());
    }
    if(mMessageView != null){
      mMessageView.setGravity(((ModalBuilderImpl)this.builder).props.getMessageAlignment());
    }
  }
  
  /**
   * Click path built in fillCommonData for both action buttons.
   */
  public interface Callback {
  
    void handleClick(BaseButtonAction action);
  }
}
