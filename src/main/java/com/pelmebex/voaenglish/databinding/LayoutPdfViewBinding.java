package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.github.barteksc.pdfviewer.PDFView;
import com.pelmebex.voaenglish.R;
import com.pelmebex.voaenglish.playlist.CirclePercentView;

/**
 * Views of layout_pdf_view: the PDF viewer, a download progress block with a percent circle and
 * text, and an error block with a reload button. The fields are set once in the constructor and
 * are never null.
 */
public abstract class LayoutPdfViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReload;

  @NonNull
  public final LinearLayout errorLl;

  @NonNull
  public final CirclePercentView pdfDownloadProgressBar;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final LinearLayout progressLl;

  @NonNull
  public final TextView progressTv;

  /**
   * The parameters follow the field names in alphabetical order. LayoutPdfViewBindingImpl passes
   * its bindings slots in this same order. _localFieldCount is the number of observed fields.
   */
  protected LayoutPdfViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReload,
      LinearLayout errorLl,
      CirclePercentView pdfDownloadProgressBar,
      PDFView pdfView,
      LinearLayout progressLl,
      TextView progressTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReload = btnReload;
    this.errorLl = errorLl;
    this.pdfDownloadProgressBar = pdfDownloadProgressBar;
    this.pdfView = pdfView;
    this.progressLl = progressLl;
    this.progressTv = progressTv;
  }

  @NonNull
  public static LayoutPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_pdf_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. Otherwise root only supplies
    // the layout params.
    return ViewDataBinding.<LayoutPdfViewBinding>inflateInternal(inflater, R.layout.layout_pdf_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view's layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_pdf_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view itself.
    return ViewDataBinding.<LayoutPdfViewBinding>inflateInternal(inflater, R.layout.layout_pdf_view, null, false, component);
  }

  /**
   * The view must have been inflated from layout_pdf_view. Otherwise the cast below fails.
   */
  public static LayoutPdfViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutPdfViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout tag matches layout_pdf_view.
    return (LayoutPdfViewBinding)bind(component, view, R.layout.layout_pdf_view);
  }
}
