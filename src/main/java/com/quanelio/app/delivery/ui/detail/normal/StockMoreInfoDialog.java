/*
 * Shows a dialog with the extra stock details held in the MoreInfo passed at construction. On
 * creation it inflates the layout, loads the icon through the injected ImageLoader, centered and
 * cropped to a circle, and fills the title and an HTML-rendered message. The close view dismisses
 * the dialog.
 */
package com.quanelio.app.delivery.ui.detail.normal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.app.base.BaseDialog;
import com.quanelio.app.delivery.Stock;
import com.quanelio.core.image.ImageLoader;
import com.quanelio.core.utils.HtmlUtils;
import com.quanelio.ui.utils.TextViewUtils;

class StockMoreInfoDialog extends BaseDialog {

    private final ImageLoader imageLoader;
    private final Stock.MoreInfo moreInfo;

    StockMoreInfoDialog(Context context, Stock.MoreInfo moreInfo, ImageLoader imageLoader) {
        super(context);
        this.moreInfo = moreInfo;
        this.imageLoader = imageLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_next_delivery_stock_more_info, null);

        final ImageView imageView = view.findViewById(R.id.icon);
        final TextView titleView = view.findViewById(R.id.title);
        final TextView messageView = view.findViewById(R.id.message);
        final View closeView = view.findViewById(R.id.close);

        imageLoader.load(moreInfo.icon())
                .centerInside()
                .circle()
                .into(imageView);

        TextViewUtils.setTextOrGone(titleView, moreInfo.title());

        // An empty or null message is passed as null rather than through HtmlUtils, so
        // setTextOrGone receives no parsed text for it.
        TextViewUtils.setTextOrGone(messageView,
                TextUtils.isEmpty(moreInfo.message())
                        ? null
                        : HtmlUtils.fromHtml(moreInfo.message()));

        closeView.setOnClickListener(v -> dismiss());

        // The content view is set only after every child view has been bound.
        setContentView(view);
    }
}
