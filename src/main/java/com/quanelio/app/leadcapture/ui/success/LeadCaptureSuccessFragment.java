/*
 * Shows the success screen after a lead is captured: a list with a status header, an optional
 * latest blog post, a divider and one row per social network. onViewCreated wires the app bar
 * buttons and then the list. The list is built twice: first without a blog entry so the screen
 * fills at once, then again when the blog entry provider emits its latest entry. The scroll
 * listener and both list builds share the layout manager and adapter created in initRecyclerView.
 */
package com.quanelio.app.leadcapture.ui.success;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.base.BaseFragment;
import com.quanelio.app.customersupport.ui.main.CustomerSupportActivity;
import com.quanelio.app.social.BlogEntry;
import com.quanelio.app.social.BlogNavigator;
import com.quanelio.app.social.SocialNavigator;
import com.quanelio.app.social.SocialType;
import com.quanelio.app.social.ui.BlogItem;
import com.quanelio.app.social.ui.SocialItem;
import com.quanelio.strings.L10n;
import com.quanelio.ui.AppBarDivider;
import com.quanelio.ui.adapt.AdaptDividers;

import io.noties.adapt.Adapt;
import io.noties.adapt.Item;
import io.noties.adapt.recyclerview.AdaptRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LeadCaptureSuccessFragment extends BaseFragment {

    @NonNull
    public static LeadCaptureSuccessFragment newInstance() {
        // The arguments bundle stays empty because the screen takes no input.
        final Bundle args = new Bundle();
        final LeadCaptureSuccessFragment f = new LeadCaptureSuccessFragment();
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lead_capture_success, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAppBar(view);
        initRecyclerView(view);
    }

    private void initAppBar(@NonNull View view) {
        // Close goes through the activity's back handling rather than finishing it directly, so
        // any back behaviour the activity defines also applies here.
        view.findViewById(R.id.app_bar_close).setOnClickListener(v -> requireActivity().onBackPressed());
        view.findViewById(R.id.app_bar_customer_support).setOnClickListener(v ->
                startActivity(CustomerSupportActivity.makeIntent(requireContext())));
    }

    private void initRecyclerView(@NonNull final View view) {
        final LinearLayoutManager manager = new LinearLayoutManager(requireContext());

        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private final AppBarDivider appBarDivider = AppBarDivider.create(view);
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Returns RecyclerView.NO_POSITION (-1) when no row is fully visible, which also
                // hides the divider. For example, 0 while the header is fully shown hides it, and
                // 2 after scrolling past two rows shows it.
                final int firstVisibleIndex = manager.findFirstCompletelyVisibleItemPosition();
                appBarDivider.setVisible(firstVisibleIndex > 0);
            }
        });

        final Adapt adapt = AdaptRecyclerView.init(recyclerView);

        // Placeholder list without the blog row; the subscription below replaces it as a whole.
        adapt.setItems(getItems(null));

        // On success the whole list is rebuilt with the blog row after the header. Failures go to
        // the base fragment's error handler, and the list without the blog row stays on screen.
        App.component()
                .blogEntryProvider()
                .latestEntry()
                .as(rxTask().taskSingle(this))
                .subscribe(blogEntry -> adapt.setItems(getItems(blogEntry)), this::handleError);
    }

    @NonNull
    private List<Item<?>> getItems(@Nullable BlogEntry blogEntry) {
        final List<Item<?>> items = new ArrayList<>();
        // The order is the header, then the blog row only when an entry exists, then the divider,
        // then social rows in SocialType declaration order. With three social types and an entry,
        // the list has six items.
        items.add(new StatusItem(R.drawable.ic_check_circle_24dp_white,
                L10n.strings().lead_capture_success_title(),
                L10n.strings().lead_capture_success_subtitle()));

        if (blogEntry != null) {
            items.add(new BlogItem(blogEntry, entry -> BlogNavigator.navigate(requireActivity(), entry)));
        }

        items.add(AdaptDividers.divider(0L));

        for (SocialType socialType : SocialType.values()) {
            items.add(new SocialItem(socialType, type -> SocialNavigator.navigate(requireActivity(), type)));
        }

        return items;
    }
}
