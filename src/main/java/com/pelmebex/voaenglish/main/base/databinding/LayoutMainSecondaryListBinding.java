/*
 * Binds layout_main_secondary_list, exposing its RecyclerView and SmartRefreshLayout as fields,
 * and offers static factories to inflate the layout or attach to a view already inflated from it.
 * Overloads without a component fetch DataBindingUtil's default component and forward to the
 * component-taking overloads, which hand this layout's id to ViewDataBinding's inflateInternal or
 * bind.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmebex.voaenglish.main.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class LayoutMainSecondaryListBinding extends ViewDataBinding {
  public final RecyclerView contentRv;

  public final SmartRefreshLayout refreshLayout;

  /**
   * The subclass must pass contentRv before refreshLayout, matching this parameter list.
   */
  protected LayoutMainSecondaryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView contentRv, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRv = contentRv;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static LayoutMainSecondaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root provides layout params for the inflated view and becomes its parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMainSecondaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMainSecondaryListBinding>inflateInternal(inflater, R.layout.layout_main_secondary_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMainSecondaryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, the same as passing a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMainSecondaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutMainSecondaryListBinding>inflateInternal(inflater, R.layout.layout_main_secondary_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than creating new views.
   */
  public static LayoutMainSecondaryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMainSecondaryListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding.
    return (LayoutMainSecondaryListBinding)bind(component, view, R.layout.layout_main_secondary_list);
  }
}
