/*
 * Exposes the icon, line, count, time and title views of item_voa_english_lec as final fields and
 * provides the ways to obtain a binding for that layout. Inflating or binding without a component
 * uses DataBindingUtil's default, then reaches ViewDataBinding with the layout id. ViewDataBinding
 * creates the concrete class, which passes the located views into the constructor here.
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

public abstract class ItemVoaEnglishLecBinding extends ViewDataBinding {
  public final ShapeableImageView ivIcon;

  public final ImageView line;

  public final TextView tvCount;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * Assigns the views once; the binding never swaps them afterwards.
   */
  protected ItemVoaEnglishLecBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * root is used for layout parameters, and the view is added to root only when attachToRoot is
   * true.
   */
  public static ItemVoaEnglishLecBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishLecBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemVoaEnglishLecBinding>inflateInternal(inflater, R.layout.item_voa_english_lec, root, attachToRoot, component);
  }

  /**
   * Produces a detached view with no parent layout parameters.
   */
  public static ItemVoaEnglishLecBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishLecBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemVoaEnglishLecBinding>inflateInternal(inflater, R.layout.item_voa_english_lec, null, false, component);
  }

  /**
   * Creates a binding around a view previously inflated from item_voa_english_lec.
   */
  public static ItemVoaEnglishLecBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishLecBinding bind(View view, Object component) {
    return (ItemVoaEnglishLecBinding)bind(component, view, R.layout.item_voa_english_lec);
  }
}
