/*
 * Builds a back or next step button on top of HButton, with its own layout that holds an arrow
 * icon on each side. The type is set before the layout is inflated, and Refresh then shows the
 * matching arrow and, for NEXT, the white text and next-style background.
 */
package com.quanelio.ui.widget.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quanelio.R;
import com.quanelio.ui.widget.IconView;

public class HButtonStep extends HButton {

    private HButtonStepType type = HButtonStepType.BACK;
    private LinearLayout buttonContainer;
    private IconView iconStepBack;
    private IconView iconStepNext;

    public HButtonStep(Context context, String titleTxt, HButtonStepType type) {
        // Uses the constructor that skips the parent's inflation; the parent's init would
        // otherwise call this overridden Refresh before the icon fields are found, and throw.
        super(context, titleTxt, true);
        this.type = type;
        init(context, null);
        Refresh();
    }


    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.adapt_widget_hbutton_step, this);
        buttonContainer = (LinearLayout) findViewById(R.id.button_container);
        iconStepBack = (IconView) findViewById(R.id.icon_step_back);
        iconStepNext = (IconView) findViewById(R.id.icon_step_next);
        Refresh();
    }

    @Override
    public HButton Refresh() {
        super.Refresh();
        // BACK changes only icon visibility and keeps the layout's colours, while NEXT also sets
        // white text and the next-style background.
        if (type == HButtonStepType.BACK) {
            iconStepNext.setVisibility(GONE);
            iconStepBack.setVisibility(VISIBLE);
        } else {
            iconStepBack.setVisibility(GONE);
            iconStepNext.setVisibility(VISIBLE);
            button.setTextColor(getResources().getColor(R.color.white));
            buttonContainer.setBackground(getResources().getDrawable(R.drawable.bg_button_hbuttonstep_next));
        }
        return this;
    }

    public enum HButtonStepType {
        BACK,
        NEXT;
    }

}
