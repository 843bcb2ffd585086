/*
 * Exposes the six named views of item_subcribe_item: four TextViews, an ImageView and a
 * RecyclerView. A binding object comes either from inflating that layout through inflate or from
 * wrapping an existing view with bind. The short overloads supply DataBindingUtil's default
 * component and delegate to the deprecated overloads, which call into ViewDataBinding with this
 * layout's id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelmebex.voaenglish.main.base.R;

public abstract class ItemSubcribeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView subNumTv;

  @NonNull
  public final RecyclerView subTabRv;

  @NonNull
  public final TextView subcribeBtn;

  @NonNull
  public final ImageView subcribeIconIv;

  @NonNull
  public final TextView subscribeDesTv;

  @NonNull
  public final TextView subscribeNameTv;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order, so a
   * subclass must pass each view in exactly this position. Swapping two TextView arguments would
   * still compile and silently bind the wrong views.
   */
  protected ItemSubcribeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subNumTv, RecyclerView subTabRv, TextView subcribeBtn, ImageView subcribeIconIv,
      TextView subscribeDesTv, TextView subscribeNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subNumTv = subNumTv;
    this.subTabRv = subTabRv;
    this.subcribeBtn = subcribeBtn;
    this.subcribeIconIv = subcribeIconIv;
    this.subscribeDesTv = subscribeDesTv;
    this.subscribeNameTv = subscribeNameTv;
  }

  @NonNull
  public static ItemSubcribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubcribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which XML is inflated; root and attachToRoot behave as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ItemSubcribeItemBinding>inflateInternal(inflater, R.layout.item_subcribe_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubcribeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubcribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSubcribeItemBinding>inflateInternal(inflater, R.layout.item_subcribe_item, null, false, component);
  }

  public static ItemSubcribeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubcribeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from item_subcribe_item and casts the result to this type.
    return (ItemSubcribeItemBinding)bind(component, view, R.layout.item_subcribe_item);
  }
}
