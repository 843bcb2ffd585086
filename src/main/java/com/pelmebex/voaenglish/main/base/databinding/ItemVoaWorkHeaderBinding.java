/*
 * Declares the header row binding with its date text and arrow icon, plus static helpers. inflate
 * builds a fresh item_voa_work_header tree, and bind wraps one that is already inflated. Overloads
 * lacking a component argument use the library default and delegate to the deprecated variants.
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

public abstract class ItemVoaWorkHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final TextView textDate;

  /**
   * A subclass supplies the arrow and date views it found; both fields are final and set once
   * here.
   */
  protected ItemVoaWorkHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconArrow, TextView textDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconArrow = iconArrow;
    this.textDate = textDate;
  }

  @NonNull
  public static ItemVoaWorkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on each call rather than stored.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoaWorkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVoaWorkHeaderBinding>inflateInternal(inflater, R.layout.item_voa_work_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoaWorkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoaWorkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the header comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemVoaWorkHeaderBinding>inflateInternal(inflater, R.layout.item_voa_work_header, null, false, component);
  }

  public static ItemVoaWorkHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaWorkHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_voa_work_header tree.
    return (ItemVoaWorkHeaderBinding)bind(component, view, R.layout.item_voa_work_header);
  }
}
