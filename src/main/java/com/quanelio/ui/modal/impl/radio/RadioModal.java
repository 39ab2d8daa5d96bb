/*
 * Dialog that shows a single-choice list alongside the common title, message and buttons, and
 * enables send only while an item is selected. onCreate always uses the radio layout.
 * fillCommonData disables send, lets BasicModal bind the shared views and actions, and turns the
 * builder's RadioData into RadioItem rows inside a LinearLayout through adapt. All rows share one
 * handler that updates the selection, refreshes the rows and the send button, then passes the
 * tapped item to the builder's handler.
 */
package com.quanelio.ui.modal.impl.radio;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.quanelio.R;
import com.quanelio.core.utils.SafeIx;
import com.quanelio.ui.modal.BasicModal;
import com.quanelio.ui.modal.ModalBuilder;
import com.quanelio.ui.widget.Label;

import io.noties.adapt.Adapt;
import io.noties.adapt.viewgroup.AdaptViewGroup;
import io.noties.adapt.viewgroup.TransitionChangeHandler;

import ix.Ix;
import ix.IxConsumer;

import java.util.ArrayList;
import java.util.List;

public class RadioModal extends BasicModal {
  
  private Label buttonSend;
  
  /**
   * The declared ModalBuilder type hides the radio setters, so callers need a RadioModalBuilder
   * view of the result to add items and a handler.
   */
  public static ModalBuilder builder(Context context) {
    return new ModalRadioBuilderImpl(context);
  }
  
  public RadioModal(@NonNull final Context context, @NonNull final ModalRadioBuilderImpl builder) {
    super(context, builder);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Context context = getContext();
    // Style only gets a default here; the layout below is the same for every style.
    if (((ModalRadioBuilderImpl) this.builder).getStyle() == null) {
      this.builder.style(BasicModal.Style.DEFAULT);
    }
    setContentView(defaultView(context));
  }
  
  private View defaultView(@NonNull Context context) {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.radio_dialog_basic, (ViewGroup)
        null);
    fillCommonData(view);
    return view;
  }
  
  @Override
  protected void fillCommonData(@NonNull final View root) {
    buttonSend = root.findViewById(R.id.button_send);
    // Disabled before the base class binds text and click listener, which leave the enabled state
    // alone, so send stays off until a selection is made.
    buttonSend.setEnabled(false);
    super.fillCommonData(root);
    List<Object> providedItems = new ArrayList<>();
    final Adapt adapt = AdaptViewGroup
                            .init((LinearLayout) root.findViewById(R.id.radioContainerList),
                                configuration -> configuration.changeHandler(TransitionChangeHandler.create()));
    
    // getRadioItems() must be non-null here, since its size is read directly.
    final List<RadioItem> radioItems = new ArrayList<>(((ModalRadioBuilderImpl) builder).getRadioItems().size());
  
    // Tapping the selected item clears it, otherwise only the tapped item becomes selected
    RadioActionHandler radioActionHandler = radioItem -> {
      // Selection and the send button are updated before the builder's handler, called last, so it
      // sees the new flag; it is called for deselection too.
      if (radioItem.selected()) {
        radioItem.setSelected(false);
        adapt.notifyItemChanged(radioItem);
      } else {
        // With A, B, C and B selected, tapping C sets A and B false and C true and notifies all
        // three; tapping C again clears only C, leaving none selected.
        Ix.from(radioItems).foreach(it -> {
          it.setSelected(it == radioItem);
          adapt.notifyItemChanged(it);
        });
      }
      // first(null) yields null when no item passes the filter, so send is enabled exactly when
      // some item is selected.
      final boolean itemSelected = Ix.from(radioItems).filter(RadioItem::selected).first(null) != null;
      buttonSend.setEnabled(itemSelected);
      ((ModalRadioBuilderImpl) builder).getRadioActionHandler().handler().handle(radioItem);
    };
    Ix<RadioData> radioDataIx = SafeIx.from(((ModalRadioBuilderImpl) builder).getRadioItems());
    Ix<RadioItem> radioItemIx = radioDataIx.map(it -> new RadioItem(it, radioActionHandler));
    // radioItems is filled after the handler lambda that reads it is created, but before any tap
    // can happen.
    radioItemIx.foreach((IxConsumer<RadioItem>) radioItems::add);
  
    if (!radioItems.isEmpty()) {
      providedItems.addAll(radioItems);
    }
    // The rows appear in the same order as the builder's RadioData list.
    adapt.setItems(providedItems);
  }
}
