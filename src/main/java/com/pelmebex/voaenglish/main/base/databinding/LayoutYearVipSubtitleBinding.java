/*
 * Abstract binding for layout_year_vip_subtitle with no view fields. Inflate overloads lacking a
 * component supply DataBindingUtil.getDefaultComponent and forward to the deprecated
 * component-taking overloads, which hand the layout id to ViewDataBinding.inflateInternal. The
 * bind pair works the same way on an already inflated view and casts the result to this type.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public abstract class LayoutYearVipSubtitleBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass watches; it is passed through
   * unchanged.
   */
  protected LayoutYearVipSubtitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutYearVipSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutYearVipSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the tree joins root follows LayoutInflater rules: it is added only when root is
    // non-null and attachToRoot is true.
    return ViewDataBinding.<LayoutYearVipSubtitleBinding>inflateInternal(inflater, R.layout.layout_year_vip_subtitle, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutYearVipSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutYearVipSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutYearVipSubtitleBinding>inflateInternal(inflater, R.layout.layout_year_vip_subtitle, null, false, component);
  }

  public static LayoutYearVipSubtitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutYearVipSubtitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutYearVipSubtitleBinding)bind(component, view, R.layout.layout_year_vip_subtitle);
  }
}
