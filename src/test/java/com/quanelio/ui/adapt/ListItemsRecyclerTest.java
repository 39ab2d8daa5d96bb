/*
 * Binds list items through AdaptRecyclerView into a real RecyclerView and reads back what each
 * laid-out row shows. Then it replaces the list and checks that removed, changed and added items
 * all show up. layout drives measuring and the main looper, and rows turns each child view into a
 * string.
 */
package com.quanelio.ui.adapt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.noties.adapt.Item;
import io.noties.adapt.recyclerview.AdaptRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class ListItemsRecyclerTest {

    @Test
    public void itemsBindAndFollowTheList() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Without an animator, removed rows leave at once instead of staying as children during a
        // remove animation, which would show up in rows.
        recyclerView.setItemAnimator(null);
        activity.setContentView(recyclerView);

        final AdaptRecyclerView adapt = AdaptRecyclerView.init(recyclerView);
        adapt.setItems(Arrays.asList(
                new ListItem2LinesItem(1L, "Contrato 1", "Calle Mayor 1"),
                new ListSectionSeparatorItem(10L),
                new ListItem2LinesItem(2L, "Contrato 2", "Calle Sol 2"),
                new ListSectionFooterWithDescriptionItem(20L, "Pie")));
        // setItems works through the main looper, so rows exist only after layout has run it.
        layout(recyclerView);

        assertEquals(Arrays.asList("Contrato 1|Calle Mayor 1", "-", "Contrato 2|Calle Sol 2", "Pie"), rows(recyclerView));

        // the first contract goes away, the second one changes its address and a new one is added
        final List<Item<?>> next = new ArrayList<>();
        // Id 2 stays with a new address, id 1 and the footer are dropped, and id 3 is new.
        next.add(new ListItem2LinesItem(2L, "Contrato 2", "Calle Luna 3"));
        next.add(new ListSectionSeparatorItem(10L));
        next.add(new ListItem2LinesItem(3L, "Contrato 3", "Plaza 4"));
        adapt.setItems(next);
        layout(recyclerView);

        assertEquals(Arrays.asList("Contrato 2|Calle Luna 3", "-", "Contrato 3|Plaza 4"), rows(recyclerView));
    }

    private static void layout(RecyclerView recyclerView) {
        // Idling first runs the posted update. The tall exact spec of 480 by 2000 lets every row
        // be laid out as a child, and the second idle runs work posted by the layout.
        ShadowLooper.idleMainLooper();
        recyclerView.measure(
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        ShadowLooper.idleMainLooper();
    }

    // what each displayed row shows, in order
    private static List<String> rows(RecyclerView recyclerView) {
        final List<String> out = new ArrayList<>();
        // Only laid-out children are counted, which is why layout gives the view room for all
        // rows.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            final View child = recyclerView.getChildAt(i);
            final TextView title = child.findViewById(R.id.title);
            final TextView description = child.findViewById(R.id.description);
            // A title marks a two-line row, a description alone marks the footer, and neither
            // marks the separator, shown as "-".
            if (title != null) {
                out.add(title.getText() + "|" + ((TextView) child.findViewById(R.id.subtitle)).getText());
            } else if (description != null) {
                out.add(description.getText().toString());
            } else {
                out.add("-");
            }
        }
        return out;
    }
}
