/*
 * Holds typed references to the four named views of item_voa_play_list: two ImageViews, a
 * RelativeLayout and a TextView. An instance comes from inflating the layout with an inflate
 * overload or from calling bind on an already inflated view. The overloads without a component
 * argument fill in DataBindingUtil's default component and forward to the deprecated ones, which
 * pass this layout's id to ViewDataBinding.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public abstract class ItemVoaPlayListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemCloseIv;

  @NonNull
  public final ImageView itemPlayIcon;

  @NonNull
  public final RelativeLayout itemPlayListRl;

  @NonNull
  public final TextView itemPlayListTitle;

  /**
   * Views are passed in alphabetical order of field name, so an implementing class must keep this
   * order. The two ImageViews share a type and would be silently swapped if reordered.
   */
  protected ItemVoaPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemCloseIv, ImageView itemPlayIcon, RelativeLayout itemPlayListRl,
      TextView itemPlayListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCloseIv = itemCloseIv;
    this.itemPlayIcon = itemPlayIcon;
    this.itemPlayListRl = itemPlayListRl;
    this.itemPlayListTitle = itemPlayListTitle;
  }

  @NonNull
  public static ItemVoaPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoaPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVoaPlayListBinding>inflateInternal(inflater, R.layout.item_voa_play_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoaPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoaPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVoaPlayListBinding>inflateInternal(inflater, R.layout.item_voa_play_list, null, false, component);
  }

  public static ItemVoaPlayListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaPlayListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from item_voa_play_list; the layout id tells
    // ViewDataBinding which binding class to use.
    return (ItemVoaPlayListBinding)bind(component, view, R.layout.item_voa_play_list);
  }
}
