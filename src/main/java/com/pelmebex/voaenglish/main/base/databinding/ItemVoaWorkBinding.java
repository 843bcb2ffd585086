/*
 * Declares the binding type for the item_voa_work layout, which exposes no child views, only the
 * root held by the parent class. The inflate overloads build a new tree and bind wraps an existing
 * one. The variants without a component argument pass the library's default component to the
 * deprecated ones.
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

public abstract class ItemVoaWorkBinding extends ViewDataBinding {
  /**
   * Only the root and the local field count reach this constructor; no child view is stored.
   */
  protected ItemVoaWorkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemVoaWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoaWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the new tree's
    // parent.
    return ViewDataBinding.<ItemVoaWorkBinding>inflateInternal(inflater, R.layout.item_voa_work, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoaWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoaWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVoaWorkBinding>inflateInternal(inflater, R.layout.item_voa_work, null, false, component);
  }

  public static ItemVoaWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_voa_work tree.
    return (ItemVoaWorkBinding)bind(component, view, R.layout.item_voa_work);
  }
}
