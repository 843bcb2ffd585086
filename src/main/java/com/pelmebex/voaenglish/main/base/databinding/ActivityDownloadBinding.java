/*
 * Declares typed handles for the downloads screen's list and back icon, plus a single onClick
 * variable. Its static factories either inflate activity_download or bind an existing view tree,
 * and each one ends in ViewDataBinding, whose result is cast to this type. setOnClick is left to a
 * subclass, which applies the listener to the back icon.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for activity_download: the back button and the list of downloads, plus one click
 * listener variable.
 */
public abstract class ActivityDownloadBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView downloadRv;

  @NonNull
  public final ImageView icBack;

  /**
   * Holds the listener last set through setOnClick; it is null until one is set.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Takes the list and icon already located in the inflated tree; the count of observed fields
   * goes straight to ViewDataBinding.
   */
  protected ActivityDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView downloadRv, ImageView icBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadRv = downloadRv;
    this.icBack = icBack;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDownloadBinding>inflateInternal(inflater, R.layout.activity_download, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the root view comes back detached and without layout
    // params from a container.
    return ViewDataBinding.<ActivityDownloadBinding>inflateInternal(inflater, R.layout.activity_download, null, false, component);
  }

  public static ActivityDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from an activity_download layout.
    return (ActivityDownloadBinding)bind(component, view, R.layout.activity_download);
  }
}
