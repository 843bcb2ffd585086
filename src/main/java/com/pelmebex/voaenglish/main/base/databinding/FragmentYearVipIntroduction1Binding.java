/*
 * Gives the fragment_year_vip_introduction_1 layout a binding type that has no view fields, only
 * factories. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. Those either inflate the layout through ViewDataBinding.inflateInternal or, for
 * bind, look up the binding of a view already inflated from it.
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

/**
 * Binding for fragment_year_vip_introduction_1: the root view only. It has no variables.
 */
public abstract class FragmentYearVipIntroduction1Binding extends ViewDataBinding {
  /**
   * Takes only the shared arguments because the layout exposes no views by id; the concrete
   * subclass supplies a local field count of 0.
   */
  protected FragmentYearVipIntroduction1Binding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentYearVipIntroduction1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentYearVipIntroduction1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentYearVipIntroduction1Binding>inflateInternal(inflater, R.layout.fragment_year_vip_introduction_1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentYearVipIntroduction1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentYearVipIntroduction1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false returns the view detached, and its layout_ attributes are
    // not applied until a caller adds it to a parent.
    return ViewDataBinding.<FragmentYearVipIntroduction1Binding>inflateInternal(inflater, R.layout.fragment_year_vip_introduction_1, null, false, component);
  }

  public static FragmentYearVipIntroduction1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentYearVipIntroduction1Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentYearVipIntroduction1Binding)bind(component, view, R.layout.fragment_year_vip_introduction_1);
  }
}
