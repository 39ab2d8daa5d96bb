/*
 * Tooltip card that inflates the home tooltip layout into itself and binds the six view fields
 * that MainTooltipView fills in and listens on. setWillNotDraw(false) makes sure its onDraw runs
 * to paint the arrow. In the layout editor it shows fixed sample content.
 */
package com.quanelio.app.delivery.ui.detail.normal.tooltip;

import android.content.Context;

import com.quanelio.R;

public class HomeTooltipView extends MainTooltipView {
    public HomeTooltipView(Context context) {
        super(context);
        inflate(context, R.layout.view_home_tooltip, this);
        contentView = findViewById(R.id.content);
        titleView = findViewById(R.id.title);
        closeView = findViewById(R.id.close);
        descriptionView = findViewById(R.id.description);
        pageView = findViewById(R.id.page);
        buttonView = findViewById(R.id.button);
        setWillNotDraw(false);
        if (isInEditMode()) {
            setTooltip(new Tooltip(
                    "This is the title",
                    "This is the description of this amazing tooltip",
                    "Page 1 of 5",
                    "Next",
                    new Tooltip.Arrow(true, 0.5f)
            ));
        }
    }
}
