/*
 * Pairs a LinearLayout root with a PDFView from the barteksc pdfviewer library, both fixed at
 * construction; getRoot returns the LinearLayout, not the PDFView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.github.barteksc.pdfviewer.PDFView;

import androidx.viewbinding.ViewBinding;

public final class PdfBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final PDFView pdfView;

    public PdfBinding(@NonNull LinearLayout rootLayout, @NonNull PDFView pdfView) {
        this.rootLayout = rootLayout;
        this.pdfView = pdfView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
