/*
 * Binds layout_main_list, exposing its TabLayout, its ViewPager2 and its top-level LinearLayout as
 * fields, and offers static factories that inflate the layout or attach to an existing instance of
 * it. Every overload without a component looks up DataBindingUtil's default component and forwards
 * to the component-taking overload, which passes this layout's id to ViewDataBinding.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelmebex.voaenglish.main.base.R;

public abstract class LayoutMainListBinding extends ViewDataBinding {
  public final ViewPager2 mainSecondaryVp;

  /**
   * This field is the layout's own top-level LinearLayout. It is separate from the ViewGroup
   * parameter named root in the inflate methods, which is the parent the layout is inflated into.
   */
  public final LinearLayout root;

  public final TabLayout tabLayout;

  /**
   * The subclass must pass the views in this order: ViewPager2, LinearLayout, TabLayout.
   */
  protected LayoutMainListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 mainSecondaryVp, LinearLayout root, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainSecondaryVp = mainSecondaryVp;
    this.root = root;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static LayoutMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMainListBinding>inflateInternal(inflater, R.layout.layout_main_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMainListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMainListBinding>inflateInternal(inflater, R.layout.layout_main_list, null, false, component);
  }

  public static LayoutMainListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMainListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is required because the base bind returns ViewDataBinding.
    return (LayoutMainListBinding)bind(component, view, R.layout.layout_main_list);
  }
}
