/*
 * Holds typed references to eight views of the VIP layout: a toolbar view, five texts and two
 * RecyclerViews. With no variable, filling the texts and lists is left to whoever holds the
 * binding. Every inflate and bind overload resolves through R.layout.activity_vip.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for activity_vip: the toolbar view, VIP state texts, the product and benefit lists, the
 * policy text and the buy button. It has no variables.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
  /**
   * includeToolbar is a plain View found by id, so its child views are not exposed as fields here.
   */
  @NonNull
  public final View includeToolbar;

  @NonNull
  public final TextView policyTv;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvOver;

  @NonNull
  public final RecyclerView vipDesRv;

  @NonNull
  public final TextView vipModeTv;

  @NonNull
  public final RecyclerView vipProductionRv;

  /**
   * Parameters follow alphabetical field order; the two RecyclerViews and five TextViews share
   * types, so swapped arguments would still compile but bind the wrong views.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View includeToolbar, TextView policyTv, TextView tvBuy, TextView tvDays, TextView tvOver,
      RecyclerView vipDesRv, TextView vipModeTv, RecyclerView vipProductionRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.policyTv = policyTv;
    this.tvBuy = tvBuy;
    this.tvDays = tvDays;
    this.tvOver = tvOver;
    this.vipDesRv = vipDesRv;
    this.vipModeTv = vipModeTv;
    this.vipProductionRv = vipProductionRv;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root receives the tree only when attachToRoot is true; otherwise it only supplies layout
    // params.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the tree without a parent, so its root has no parent layout params.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
  }

  public static ActivityVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_vip for the layout id lookup to produce this
    // type.
    return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
  }
}
