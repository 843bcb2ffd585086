/*
 * Holds final references to the icon, divider line, count, time and title views of
 * item_voa_english and builds bindings for that layout. The public inflate and bind overloads add
 * DataBindingUtil's default component and delegate to deprecated overloads. Those pass
 * R.layout.item_voa_english to ViewDataBinding, which creates the matching subclass and supplies
 * the views to the constructor.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelmebex.voaenglish.main.base.R;

public abstract class ItemVoaEnglishBinding extends ViewDataBinding {
  public final ShapeableImageView ivIcon;

  public final ImageView line;

  public final TextView tvCount;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * The _localFieldCount value goes straight to ViewDataBinding; the subclass passes 0, so nothing
   * here is observed for changes.
   */
  protected ItemVoaEnglishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivIcon, ImageView line, TextView tvCount, TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.line = line;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * root gives the new view its layout parameters; the view joins root only if attachToRoot is
   * true.
   */
  public static ItemVoaEnglishBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemVoaEnglishBinding>inflateInternal(inflater, R.layout.item_voa_english, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view is returned detached.
   */
  public static ItemVoaEnglishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemVoaEnglishBinding>inflateInternal(inflater, R.layout.item_voa_english, null, false, component);
  }

  /**
   * Reuses an existing view tree from item_voa_english rather than inflating a new one.
   */
  public static ItemVoaEnglishBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishBinding bind(View view, Object component) {
    return (ItemVoaEnglishBinding)bind(component, view, R.layout.item_voa_english);
  }
}
