/*
 * Hosts the Aquamigo screen. On creation it fetches the available gifts through AquamigoManager,
 * as an rx task tagged with this activity. On success it shows the FAQ button in the app bar and
 * swaps in an AquamigoFragment built from the result; failures go to handleError. Back presses are
 * ignored while rxTask still holds a task for this activity.
 */
package com.quanelio.app.aquamigo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quanelio.App;
import com.quanelio.R;
import com.quanelio.app.aquamigo.AquamigoInfo;
import com.quanelio.app.aquamigo.AquamigoManager;
import com.quanelio.app.base.BaseActivity;
import com.quanelio.app.web.WebViewRequest;
import com.quanelio.ui.FragmentAnimations;
import com.quanelio.ui.progress.AppBarProgressView;
import com.quanelio.ui.utils.ViewUtils;

public class AquamigoActivity extends BaseActivity {

    /**
     * No extras are needed because the screen fetches its own data in onCreate.
     */
    public static Intent makeIntentAquamigo(Context ctx) {
        return new Intent(ctx, AquamigoActivity.class);
    }

    public AquamigoManager aquamigoManager;

    private AppBarProgressView appBarProgressView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_aquamigo);

        appBarProgressView = findViewById(R.id.app_bar_loading);

        // Must be assigned before fetch() runs, since fetch dereferences it straight away.
        aquamigoManager = App.component()
                .aquamigoManager();
        fetch();
    }

    private void fetch() {
        // taskSingle(this) registers the request under this activity, which is the tag
        // onBackPressed checks.
        aquamigoManager.availableGifts()
                .as(rxTask().taskSingle(this))
                .subscribe(this::bind, this::handleError);
    }

    private void bind(final AquamigoInfo aquamigoInfo) {
        bindAppBar(aquamigoInfo);

        // commitAllowingStateLoss lets the replace go through even if the result arrives after the
        // activity saved its state.
        FragmentAnimations.CONTENT_INOUT_POP
                .beginTransaction(getSupportFragmentManager())
                .replace(R.id.container, AquamigoFragment.newInstance(aquamigoInfo))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private void bindAppBar(final AquamigoInfo aquamigoInfo) {
        final View viewMore = findViewById(R.id.app_bar_faq);
        final String url = aquamigoInfo.faqUrl();
        ViewUtils.setVisible(viewMore, true);
        viewMore.setOnClickListener(v -> showFaq(url));
    }

    private void showFaq(String url) {
        WebViewRequest.launch(this, url);
    }

    @Override
    public void onBackPressed() {
        // While the fetch is still pending, the back press is swallowed rather than leaving a
        // half-loaded screen.
        if (!rxTask().containsTask(this)) {
            super.onBackPressed();
            this.finish();
        }
    }
}
