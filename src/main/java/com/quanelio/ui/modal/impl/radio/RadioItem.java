/*
 * One row of a radio list rendered through the adapt library; it keeps its RadioData, a selected
 * flag and a click callback. bind() paints the row from the flag: a highlighted background and a
 * checked box when selected. It routes row taps to the callback, which decides the new selection,
 * since the item never changes its own flag. The item id is derived from the data id so the
 * adapter can find the row again when notified.
 */
package com.quanelio.ui.modal.impl.radio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quanelio.R;

import io.noties.adapt.Item;

public class RadioItem extends Item<RadioItem.Holder> {
  
  private final RadioData radioData;
  private final RadioActionHandler callback;
  /**
   * False until setSelected; a change only appears on screen after the adapter re-binds the row.
   */
  private boolean selected;
  
  public RadioItem(RadioData radioData, RadioActionHandler callback) {
    // Equal data ids give equal item ids.
    super(hash(radioData.id()));
    this.radioData = radioData;
    this.callback = callback;
  }
  
  public boolean selected() {
    return selected;
  }
  
  public void setSelected(final boolean selected) {
    this.selected = selected;
  }
  
  public RadioData radioData() {
    return radioData;
  }
  
  @NonNull
  @Override
  public Holder createHolder(@NonNull final LayoutInflater
                                    layoutInflater, @NonNull final ViewGroup viewGroup) {
    // Inflated with the parent for layout params, but not attached, because the adapter attaches
    // the view itself.
    return new Holder(layoutInflater
                          .inflate(R.layout.radio_option_item, viewGroup, false));
  }
  
  @Override
  public void bind(@NonNull Holder holder) {
    if(selected){
      holder.container.setBackground(ContextCompat.getDrawable(
          holder.container.getContext(),
          R.drawable.bg_button_home_survey
      ));
    }else{
      holder.container.setBackground(ContextCompat.getDrawable(
          holder.container.getContext(),
          R.drawable.white_rounded_corner
      ));
    }
    // Set on every bind, so a view bound to another item reports that item.
    holder.container.setOnClickListener(v -> callback.handle(this));
    holder.titleView.setText(title());
    holder.subtitleView.setText(subtitle());
    holder.checkbox.setChecked(selected);
  }
  
  private CharSequence title(){
    return radioData.getTitle();
  }
  
  private CharSequence subtitle(){
    return radioData.getSubtitle();
  }
  
  public static class Holder extends Item.Holder {
    final View container = requireView(R.id.option_container);
    final TextView titleView = (TextView) requireView(R.id.title);
    final TextView subtitleView = (TextView) requireView(R.id.subtitle);
    final Checkable checkbox = (Checkable) requireView(R.id.checkbox);
    
    Holder(@NonNull final View itemView) {
      super(itemView);
    }
  }
}
