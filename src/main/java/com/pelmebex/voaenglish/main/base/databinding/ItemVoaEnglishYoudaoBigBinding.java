/*
 * Gives typed access to the item_voa_english_youdao_big layout, which exposes no named views, so
 * the binding offers only the root held by ViewDataBinding. It is obtained by inflating the layout
 * or by calling bind on an existing view. Overloads without a component argument forward
 * DataBindingUtil's default component to the deprecated overloads that do the work.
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

public abstract class ItemVoaEnglishYoudaoBigBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout exposes no views with ids.
   */
  protected ItemVoaEnglishYoudaoBigBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemVoaEnglishYoudaoBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoaEnglishYoudaoBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVoaEnglishYoudaoBigBinding>inflateInternal(inflater, R.layout.item_voa_english_youdao_big, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoaEnglishYoudaoBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoaEnglishYoudaoBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new view is left unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemVoaEnglishYoudaoBigBinding>inflateInternal(inflater, R.layout.item_voa_english_youdao_big, null, false, component);
  }

  public static ItemVoaEnglishYoudaoBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishYoudaoBigBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVoaEnglishYoudaoBigBinding)bind(component, view, R.layout.item_voa_english_youdao_big);
  }
}
