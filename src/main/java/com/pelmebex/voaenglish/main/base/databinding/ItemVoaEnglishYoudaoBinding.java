/*
 * Gives typed access to the item_voa_english_youdao layout, which has no named views to expose;
 * only the root held by ViewDataBinding is reachable. An instance comes from inflating the layout
 * or from calling bind on an already inflated view. The overloads lacking a component argument
 * pass DataBindingUtil's default component to the deprecated ones, which supply this layout's id.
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

public abstract class ItemVoaEnglishYoudaoBinding extends ViewDataBinding {
  /**
   * No view parameters exist because the layout maps no child views.
   */
  protected ItemVoaEnglishYoudaoBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemVoaEnglishYoudaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoaEnglishYoudaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVoaEnglishYoudaoBinding>inflateInternal(inflater, R.layout.item_voa_english_youdao, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoaEnglishYoudaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated view is not attached, and the layout attributes of its XML
    // root are not applied until the caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoaEnglishYoudaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVoaEnglishYoudaoBinding>inflateInternal(inflater, R.layout.item_voa_english_youdao, null, false, component);
  }

  public static ItemVoaEnglishYoudaoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishYoudaoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVoaEnglishYoudaoBinding)bind(component, view, R.layout.item_voa_english_youdao);
  }
}
