/*
 * Builds a vertical list of expandable rows, each with a title, an answer and an arrow, from the
 * item list passed to the constructor. Rows are created once in init with dividers between them.
 * Each row's click handler opens or closes that row's answer and turns its arrow. AccordionItem is
 * the immutable title and content pair the rows are built from.
 */
package com.quanelio.ui.widget.accordions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanelio.R;

import io.noties.debug.Debug;

import java.util.List;

public class AccordionList extends LinearLayout {

    protected List<AccordionItem> items;


    public AccordionList(Context context, final List<AccordionItem> items) {
        super(context);
        this.items = items;
        init(context, null);
    }


    public AccordionList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setBackground(getResources().getDrawable(R.drawable.bg_accordion_list));

        try {
            int i = 0;
            for (AccordionItem item : items) {
                // Inflated with no parent, so addView gives the row default LinearLayout
                // parameters; the cast requires the layout's root to be a LinearLayout.
                final LinearLayout accordionView = (LinearLayout) this.inflate(context, R.layout.view_accordion_item, null);
                TextView accordionTitle = accordionView.findViewById(R.id.faq_question_title);
                accordionTitle.setText(item.getTitle());
                TextView accordionAnswer = accordionView.findViewById(R.id.faq_answer_description);
                accordionAnswer.setText(item.getContent());
                accordionView.setOnClickListener(this::onClickFaqListener);
                View arrow = accordionView.findViewById(R.id.faq_arrow);
                arrow.setVisibility(VISIBLE);
                addView(accordionView);
                // i counts the rows added so far, so a divider follows every row except the last:
                // three items give dividers after rows 1 and 2, and an empty list adds nothing.
                i++;
                if(i < items.size()) {
                    View divider = this.inflate(context, R.layout.include_divider, null);
                    divider.setMinimumHeight(1);
                    divider.setBackgroundColor(getResources().getColor(R.color.divider_gray_color_20));
                    divider.setPadding(32, 0, 32, 0);
                    addView(divider);
                }
            }
        } catch (Exception e) {
            // Any failure, including a list that was never supplied, is logged, and the rows
            // already added stay in place.
            Debug.e(e);
        }
    }

    /**
     * The click hands over the whole row, so these lookups find that row's own answer and arrow.
     * Any state other than VISIBLE, INVISIBLE included, opens the answer and turns the arrow to
     * 180.
     */
    private void onClickFaqListener(final View view) {
        final View answer = view.findViewById(R.id.faq_answer_description);
        final View arrow = view.findViewById(R.id.faq_arrow);
        if (answer.getVisibility() == VISIBLE) {
            answer.setVisibility(GONE);
            arrow.setRotation(0);
        } else {
            answer.setVisibility(VISIBLE);
            arrow.setRotation(180);
        }
    }

    public static class AccordionItem {
        private final String title;
        private final String content;

        public AccordionItem(final String title, final String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

}
