/*
 * Gives typed access to the five views of the item_voa_english_big layout and creates bindings for
 * it. Each overload without a component argument passes DataBindingUtil's default component to its
 * deprecated twin. That twin hands the layout id to ViewDataBinding, which returns the concrete
 * subclass whose constructor fills the fields below.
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

public abstract class ItemVoaEnglishBigBinding extends ViewDataBinding {
  public final ShapeableImageView ivIcon;

  public final ImageView line;

  public final TextView tvCount;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * Only stores views the subclass has already found. The fields are final, so each keeps pointing
   * at the same view for the binding's whole life.
   */
  protected ItemVoaEnglishBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * As with LayoutInflater, root supplies layout parameters and receives the view only when
   * attachToRoot is true.
   */
  public static ItemVoaEnglishBigBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishBigBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemVoaEnglishBigBinding>inflateInternal(inflater, R.layout.item_voa_english_big, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view to a container itself.
   */
  public static ItemVoaEnglishBigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishBigBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemVoaEnglishBigBinding>inflateInternal(inflater, R.layout.item_voa_english_big, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_voa_english_big instead of inflating a new one.
   */
  public static ItemVoaEnglishBigBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishBigBinding bind(View view, Object component) {
    return (ItemVoaEnglishBigBinding)bind(component, view, R.layout.item_voa_english_big);
  }
}
