// A plain stand-in for the PDF viewer (com.github.mhiew:android-pdf-viewer, package com.github.barteksc.pdfviewer):
// its renderer, pdfium, is native Android code that can't be loaded under Robolectric, and a renderer is not rebuilt.
// It takes the configuration the app gives and draws no pages; only what the app calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;

import java.io.File;

public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator();
    }

    /** What the app sets before loading a document; loading draws nothing here. */
    public class Configurator {

        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
        }
    }
}
