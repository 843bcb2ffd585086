/*
 * Gives typed access to the item_subcribe_title layout, whose only named view is the subscribeTv
 * TextView. Instances come from inflating that layout or from calling bind on a view inflated from
 * it. Each overload without a component argument fills in DataBindingUtil's default component and
 * forwards to its deprecated twin.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public abstract class ItemSubcribeTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView subscribeTv;

  protected ItemSubcribeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subscribeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subscribeTv = subscribeTv;
  }

  @NonNull
  public static ItemSubcribeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubcribeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<ItemSubcribeTitleBinding>inflateInternal(inflater, R.layout.item_subcribe_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubcribeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubcribeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubcribeTitleBinding>inflateInternal(inflater, R.layout.item_subcribe_title, null, false, component);
  }

  public static ItemSubcribeTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubcribeTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_subcribe_title; the layout id passed here
    // selects which binding class is used.
    return (ItemSubcribeTitleBinding)bind(component, view, R.layout.item_subcribe_title);
  }
}
