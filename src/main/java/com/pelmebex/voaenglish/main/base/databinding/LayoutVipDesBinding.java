/*
 * Abstract binding for the layout_vip_des resource that exposes its ImageView and TextView as
 * final fields, set once by the constructor. Each inflate or bind overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent and forwards to the overload that takes
 * one. That overload asks ViewDataBinding to build the binding for this layout id and returns it
 * as this type.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public abstract class LayoutVipDesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView vipDesIv;

  @NonNull
  public final TextView vipDesTv;

  protected LayoutVipDesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView vipDesIv, TextView vipDesTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vipDesIv = vipDesIv;
    this.vipDesTv = vipDesTv;
  }

  @NonNull
  public static LayoutVipDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true the inflated views are added to root; otherwise
    // root, if given, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVipDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVipDesBinding>inflateInternal(inflater, R.layout.layout_vip_des, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVipDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVipDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutVipDesBinding>inflateInternal(inflater, R.layout.layout_vip_des, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_vip_des tree, since the result is cast to this
   * type.
   */
  public static LayoutVipDesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVipDesBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutVipDesBinding)bind(component, view, R.layout.layout_vip_des);
  }
}
