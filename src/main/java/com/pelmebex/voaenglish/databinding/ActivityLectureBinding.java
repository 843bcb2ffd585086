/*
 * Exposes the views of the activity_lecture layout plus one bindable click listener. Next to the
 * seven view fields, mOnClick holds the listener that the concrete subclass applies to the
 * layout's buttons when bindings run; getOnClick reads it back and setOnClick is left to that
 * subclass. The pdf area is a ViewStubProxy rather than a view, because the stub is replaced when
 * inflated and the proxy keeps track of both the stub and what it became. Every static inflate and
 * bind overload resolves to R.layout.activity_lecture, with the default component when none is
 * given.
 */
package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.pelmebex.voaenglish.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public abstract class ActivityLectureBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aroot;

  @NonNull
  public final QMUIAlphaImageButton ivBack;

  @NonNull
  public final View line;

  /**
   * Use getViewStub() before inflation and getRoot() or getBinding() after it; the proxy object
   * itself stays the same.
   */
  @NonNull
  public final ViewStubProxy pdfViewStub;

  @NonNull
  public final QMUIAlphaImageButton shareBtn;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvYw;

  @Bindable
  protected View.OnClickListener mOnClick;

  protected ActivityLectureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout aroot, QMUIAlphaImageButton ivBack, View line, ViewStubProxy pdfViewStub,
      QMUIAlphaImageButton shareBtn, RelativeLayout toolbar, TextView tvYw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroot = aroot;
    this.ivBack = ivBack;
    this.line = line;
    this.pdfViewStub = pdfViewStub;
    this.shareBtn = shareBtn;
    this.toolbar = toolbar;
    this.tvYw = tvYw;
  }

  /**
   * The subclass stores the listener, sets its dirty bit and schedules a rebind, so the buttons
   * pick it up on the next pass.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_lecture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // container.
    return ViewDataBinding.<ActivityLectureBinding>inflateInternal(inflater, R.layout.activity_lecture, null, false, component);
  }

  @NonNull
  public static ActivityLectureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLectureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_lecture tree for the cast to hold.
    return (ActivityLectureBinding)bind(component, view, R.layout.activity_lecture);
  }
}
