/*
 * Declares the binding type for layout_ditch_subtitle, which exposes no child views, only the root
 * kept by the parent class. inflate creates a new tree from the layout and bind wraps an existing
 * one. The overloads without a component argument fetch the library default and pass it to the
 * deprecated variants.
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

public abstract class LayoutDitchSubtitleBinding extends ViewDataBinding {
  /**
   * Only the root and the local field count reach this constructor; no view field is stored.
   */
  protected LayoutDitchSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDitchSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDitchSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<LayoutDitchSubtitleBinding>inflateInternal(inflater, R.layout.layout_ditch_subtitle, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDitchSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDitchSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDitchSubtitleBinding>inflateInternal(inflater, R.layout.layout_ditch_subtitle, null, false, component);
  }

  public static LayoutDitchSubtitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDitchSubtitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout_ditch_subtitle tree.
    return (LayoutDitchSubtitleBinding)bind(component, view, R.layout.layout_ditch_subtitle);
  }
}
