/*
 * Shows one news entry passed in the serializable extra newsBlog: an image pager, a title and a
 * message. The images come from the news item's list when that list has entries, otherwise from
 * its single image, otherwise there are none.
 */
package com.quanelio.app.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.quanelio.R;
import com.quanelio.app.account.HomeInfo;
import com.quanelio.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A home news entry that has no link of its own: its images, title and text.
 * Started by {@link HomeFragment} with the news in the extra "newsBlog".
 */
public class OpenNewsBlog extends BaseActivity {

    private static final String ARG_NEWS = "newsBlog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_news_blog);

        findViewById(R.id.app_bar_back).setOnClickListener(v -> onBackPressed());

        // The extra is cast and used without a null check, so the starting intent must carry a
        // HomeInfo.News under this key.
        final HomeInfo.News news = (HomeInfo.News) getIntent().getSerializableExtra(ARG_NEWS);

        final List<String> images = new ArrayList<>();
        // A non-empty list wins over the single image; for example, a list of two plus a single
        // image shows only the two.
        if (news.getImages() != null && !news.getImages().isEmpty()) {
            images.addAll(news.getImages());
        } else if (news.getImage() != null) {
            images.add(news.getImage());
        }

        final ViewPager2 viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new AdapterImagesNew(images));
        // When there are no images, the pager is hidden and only the title and message remain.
        viewPager.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);

        ((TextView) findViewById(R.id.title)).setText(news.getTitle());
        ((TextView) findViewById(R.id.message)).setText(news.getMessage());
    }
}
