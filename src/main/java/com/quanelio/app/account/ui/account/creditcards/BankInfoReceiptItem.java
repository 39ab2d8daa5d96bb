/*
 * Shows one list row for attaching a bank receipt: a title and subtitle that switch between attach
 * and edit wording and, once a receipt is set, a preview thumbnail. setBankReceipt stores the
 * receipt and runs the onChanged callback so the owner can refresh the list. bind then reads that
 * stored receipt, waits for the image view to be laid out, and renders either the first page of a
 * PDF or an image file scaled to the view's size. Clicks are debounced and tell Callbacks whether
 * a receipt is present.
 */
package com.quanelio.app.account.ui.account.creditcards;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.media.ThumbnailUtils;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanelio.R;
import com.quanelio.app.account.BankReceipt;
import com.quanelio.strings.L10n;
import com.quanelio.ui.OnClickListenerWithDebounce;
import com.quanelio.ui.utils.ViewUtils;
import com.squareup.picasso.Picasso;

import io.noties.adapt.Item;
import io.noties.debug.Debug;

import java.io.File;
import java.util.Locale;

class BankInfoReceiptItem extends Item<BankInfoReceiptItem.Holder> {

    private final Callbacks callbacks;
    private final Runnable onChanged;
    private BankReceipt bankReceipt;

    BankInfoReceiptItem(Callbacks callbacks, Runnable onChanged) {
        // The id depends only on the class, so every instance of this row gets the same id.
        super(hash(BankInfoReceiptItem.class));
        this.callbacks = callbacks;
        this.onChanged = onChanged;
    }

    public BankReceipt bankReceipt() {
        return bankReceipt;
    }

    /**
     * Runs onChanged after storing the receipt, even when the new receipt is null or equal to the
     * old one. A null onChanged is allowed.
     */
    public void setBankReceipt(BankReceipt bankReceipt) {
        this.bankReceipt = bankReceipt;
        if (null != onChanged) {
            onChanged.run();
        }
    }

    static class Holder extends Item.Holder {

        final TextView titleView;
        final TextView subtitleView;
        final ImageView imageView;

        Holder(View itemView) {
            super(itemView);
            titleView = (TextView) requireView(R.id.title);
            subtitleView = (TextView) requireView(R.id.subtitle);
            imageView = (ImageView) requireView(R.id.image);
        }
    }

    @Override
    public Holder createHolder(LayoutInflater layoutInflater, ViewGroup container) {
        return new Holder(layoutInflater.inflate(R.layout.adapt_bank_receipt, container, false));
    }

    @Override
    public void bind(Holder holder) {

        // Copied to a local so the lambdas below use the receipt as of this bind and not a value
        // from a later setBankReceipt.
        final BankReceipt bankReceipt = this.bankReceipt;
        final File file = null != bankReceipt ? bankReceipt.file() : null;

        final boolean hasReceipt = null != bankReceipt;

        final String title = hasReceipt
                ? L10n.strings().bank_attach_receipt_edit()
                : L10n.strings().bank_attach_receipt();

        // text
        holder.titleView.setText(title);

        // subtitle
        final String subtitle = hasReceipt
                ? String.format(Locale.ROOT, "“%s”", file.getName())
                : L10n.strings().bank_attach_receipt_subtitle();
        holder.subtitleView.setText(subtitle);

        // we only show 'image' if we have one
        ViewUtils.setVisible(holder.imageView, hasReceipt);

        if (hasReceipt) {
            // Loading waits for layout because both loaders size the output from the view's width
            // and height, which are zero before the view is measured.
            ViewUtils.whenReady(holder.imageView, view -> loadReceiptImage(view, bankReceipt));
        } else {
            // clear cached drawable
            holder.imageView.setImageDrawable(null);
        }

        // on click
        holder.itemView().setOnClickListener(
                new OnClickListenerWithDebounce(view -> callbacks.onClick(hasReceipt))
        );
    }

    private void loadReceiptImage(ImageView imageView, BankReceipt bankReceipt) {

        Debug.i(bankReceipt.mediaType(), bankReceipt.file().getName());

        // Only MediaType.Pdf goes through PdfRenderer, and every other media type is handed to
        // Picasso as an image.
        if (BankReceipt.MediaType.Pdf
                == bankReceipt.mediaType()) {
            loadPdf(imageView, bankReceipt.file());
        } else {
            loadImage(imageView, bankReceipt.file());
        }

    }

    private void loadPdf(
            ImageView imageView,
            File file
    ) {
        loadPdfWithRetryPolicy(imageView, file, 0);
    }

    /**
     * Renders page 0 of the PDF into a full-size ARGB bitmap, shrinks it to the view's size and
     * shows it. On any failure it clears the image and posts itself again with attempts + 1. With
     * the cutoff at attempts > 2, calls with attempts 0, 1 and 2 run, so there are three tries in
     * all before it stops without showing anything.
     */
    private void loadPdfWithRetryPolicy(
            ImageView imageView,
            File file,
            int attempts
    ) {
        Debug.i(String.format("attempts: %s, file.getName(): %s", attempts, file.getName()));

        // max attempts
        if (attempts > 2) {
            return;
        }

        ParcelFileDescriptor parcelFileDescriptor = null;
        PdfRenderer pdfRenderer = null;

        try {
            parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            // A document with zero pages leaves the view empty and does not retry.
            if (pdfRenderer.getPageCount() > 0) {
                Bitmap destinationBitmap;
                // try-with-resources closes the page before the renderer is closed in finally,
                // since a PdfRenderer cannot be closed while one of its pages is open.
                try (PdfRenderer.Page page = pdfRenderer.openPage(0)) {
                    destinationBitmap = Bitmap.createBitmap(
                            page.getWidth(),
                            page.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    page.render(destinationBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                }
                // scale (options: scale up and recycle input)
                final Bitmap thumb = ThumbnailUtils.extractThumbnail(destinationBitmap, imageView.getWidth(), imageView.getHeight(), 3);
                imageView.setImageBitmap(thumb);
            } else {
                imageView.setImageDrawable(null);
            }
        } catch (Throwable t) {
            Debug.e(t);
            imageView.setImageDrawable(null);
            // Posting defers the retry until after this call's finally block has closed the
            // renderer and the descriptor.
            imageView.post(() -> loadPdfWithRetryPolicy(imageView, file, attempts + 1));
        } finally {
            // Runs on every path (success, empty document or exception) and closes the renderer
            // first, then the descriptor it reads from.
            if (null != pdfRenderer) {
                pdfRenderer.close();
            }
            if (null != parcelFileDescriptor) {
                try {
                    parcelFileDescriptor.close();
                } catch (Throwable t) {
                    Debug.e(t);
                }
            }
        }
    }

    private void loadImage(
            ImageView imageView,
            File file
    ) {
        // Resizes to the view's bounds and center-crops to fill them; onlyScaleDown keeps images
        // smaller than the view at their own size.
        Picasso.get()
                .load(file)
                .resize(imageView.getWidth(), imageView.getHeight())
                .onlyScaleDown()
                .centerCrop()
                .into(imageView);
    }

    /**
     * hasReceipt is the value captured at bind time, telling whether the row was showing an
     * attached receipt.
     */
    interface Callbacks {
        void onClick(boolean hasReceipt);
    }
}
