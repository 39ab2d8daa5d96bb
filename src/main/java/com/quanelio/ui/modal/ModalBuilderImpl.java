/*
 * Holds the mutable settings that BasicModal reads when it creates its view. Setters store values
 * and return this, and build() hands this same object to the new dialog. Settings changed after
 * build() but before the dialog's onCreate therefore still show up. Several build() calls on one
 * builder share its action list. Alignment and title size live in a nested props object with
 * centre-horizontal alignment and a zero title size by default.
 */
package com.quanelio.ui.modal;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelio.ui._common.buttonAction.BaseButtonAction;
import com.quanelio.ui._common.buttonAction.BaseButtonActionHandler;
import com.quanelio.ui._common.buttonAction.BaseButtonActionImpl;

import java.util.ArrayList;
import java.util.List;

public class ModalBuilderImpl implements ModalBuilder {

  protected final Context context;

  protected final ModalBuidlerProps props = new ModalBuidlerProps();
  /**
   * Null when never set; BasicModal then attaches no listener.
   */
  protected DialogInterface.OnDismissListener onDismissListener;
  /**
   * Null until style() is called; BasicModal writes DEFAULT back in onCreate.
   */
  protected BasicModal.Style style;
  protected CharSequence title;
  protected CharSequence message;
  protected @DrawableRes int idImageResource;
  /**
   * Actions in the order added; the list grows past its initial capacity of two, and duplicates
   * are kept.
   */
  protected List<BaseButtonAction> action = new ArrayList<>(2);

  public ModalBuilderImpl(Context context) {
    this.context = context;
  }

  public BasicModal.Style getStyle() {
    return this.style;
  }

  public CharSequence getTitle() {
    return this.title;
  }

  public CharSequence getMessage() {
    return this.message;
  }

  public int getIdImageResource() {
    return this.idImageResource;
  }

  /**
   * Returns the live list, not a copy, so changes made through it reach the dialog.
   */
  public List<BaseButtonAction> getAction() {
    return this.action;
  }

  public DialogInterface.OnDismissListener getOnDismissListener() {
    return this.onDismissListener;
  }

  public ModalBuidlerProps getProps() {
    return this.props;
  }

  public Context getContext() {
    return context;
  }

  @Override
  public ModalBuilder style(@NonNull BasicModal.Style style) {
    this.style = style;
    return this;
  }

  @Override
  public ModalBuilder titleAlign(int titleAlign) {
    this.props.setTitleAlignment(titleAlign);
    return this;
  }

  @Override
  public ModalBuilder titleSize(float size) {
    this.props.setTitleSize(size);
    return this;
  }

  @Override
  public ModalBuilder messageAlign(int messageAlign) {
    this.props.setMessageAlignment(messageAlign);
    return this;
  }

  @Override
  public ModalBuilder image(int idImageResource) {
    this.idImageResource = idImageResource;
    return this;
  }

  @Override
  public ModalBuilder title(@NonNull CharSequence title) {
    this.title = title;
    return this;
  }

  @Override
  public ModalBuilder addAction(
      @NonNull BaseButtonActionImpl.ActionType type, @NonNull CharSequence label,
      @Nullable BaseButtonActionHandler action) {
    // Wraps the values in a BaseButtonActionImpl, the only action type BasicModal binds to a
    // button.
    return addAction(new BaseButtonActionImpl(type, label, action));
  }

  @Override
  public ModalBuilder addAction(@NonNull BaseButtonAction action) {
    this.action.add(action);

    return this;
  }

  @Override
  public ModalBuilder message(@NonNull CharSequence message) {
    this.message = message;
    return this;
  }

  @Override
  public ModalBuilder setOnDismissListener(
      @NonNull DialogInterface.OnDismissListener onDismissListener) {
    this.onDismissListener = onDismissListener;
    return this;
  }

  @Override
  public void show() {
    // Each call builds and shows a new dialog.
    build().show();
  }

  @Override
  public BasicModal build() {

    return new BasicModal(context, this);
  }

  /**
   * Layout tweaks read in fillCommonData: alignments are Gravity flags passed to setGravity, and a
   * title size of 0 means keep the layout's size.
   */
  public static class ModalBuidlerProps {

    private int titleAlignment = Gravity.CENTER_HORIZONTAL;
    private float titleSize = 0;
    private int messageAlignment = Gravity.CENTER_HORIZONTAL;

    public int getTitleAlignment() {
      return titleAlignment;
    }

    public void setTitleAlignment(int titleAlignment) {
      this.titleAlignment = titleAlignment;
    }

    public int getMessageAlignment() {
      return messageAlignment;
    }

    public void setMessageAlignment(int messageAlignment) {
      this.messageAlignment = messageAlignment;
    }

    public float getTitleSize() {
      return titleSize;
    }

    public void setTitleSize(float titleSize) {
      this.titleSize = titleSize;
    }
  }
}
