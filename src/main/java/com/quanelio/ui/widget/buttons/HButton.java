/*
 * Shows a text button inflated from a layout, with its title kept in titleTxt. Refresh finds the
 * text view and applies the title, and returns this so calls can be chained. The two-flag
 * constructor skips inflation so a subclass can inflate its own layout and then call Refresh.
 */
package com.quanelio.ui.widget.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanelio.R;

public class HButton extends FrameLayout {

    protected TextView button;
    protected String titleTxt;

    public HButton(Context context) {
        super(context);
        init(context, null);
    }

    public HButton(Context context, String titleTxt) {
        super(context);
        this.titleTxt = titleTxt;
        init(context, null);
    }

    // Used by subclasses that inflate their own layout
    public HButton(Context context, String titleTxt, boolean isChild) {
        super(context);
        this.titleTxt = titleTxt;
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.adapt_widget_hbutton, this);
        Refresh();
    }

    /**
     * Looks the text view up again on each call, so it also works after a subclass inflates its
     * own layout, as long as that layout holds a view with id button.
     */
    public HButton Refresh() {
        button = (TextView) findViewById(R.id.button);
        button.setText(titleTxt);
        return this;
    }

    /**
     * button stays null until Refresh has run, so this must come after it.
     */
    public void setTitle(String title){
        this.titleTxt = title;
        button.setText(this.titleTxt);
    }


    public enum HButtonType {
        BASIC,
        STEP;

    }

}
