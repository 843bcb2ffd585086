/*
 * Declares the typed view fields of the special-English list row and the static ways to get one.
 * The inflate overloads build a new tree from item_voa_special_english, while bind wraps a tree
 * that already exists. The overloads without a component argument pass the library's default
 * component and delegate to the deprecated ones.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelmebex.voaenglish.main.base.R;

public abstract class ItemVoaSpecialEnglishBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only a subclass can build this. It passes the views already found in the tree, and each is
   * stored once in a final field.
   */
  protected ItemVoaSpecialEnglishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivIcon, TextView tvCount, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the new row is added to root; with false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static ItemVoaSpecialEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoaSpecialEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVoaSpecialEnglishBinding>inflateInternal(inflater, R.layout.item_voa_special_english, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoaSpecialEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoaSpecialEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached row with no parent layout parameters applied.
    return ViewDataBinding.<ItemVoaSpecialEnglishBinding>inflateInternal(inflater, R.layout.item_voa_special_english, null, false, component);
  }

  public static ItemVoaSpecialEnglishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaSpecialEnglishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_voa_special_english tree.
    return (ItemVoaSpecialEnglishBinding)bind(component, view, R.layout.item_voa_special_english);
  }
}
