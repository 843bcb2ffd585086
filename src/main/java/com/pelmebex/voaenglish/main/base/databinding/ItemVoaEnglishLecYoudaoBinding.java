/*
 * Holds final references to the cancel-download text, main image, title, count and time views of
 * item_voa_english_lec_youdao and creates bindings for it. Overloads without a component fill in
 * DataBindingUtil's default and forward to deprecated versions. Those pass the layout id to
 * ViewDataBinding, which builds the concrete class that calls this constructor with the views.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelmebex.voaenglish.main.base.R;

public abstract class ItemVoaEnglishLecYoudaoBinding extends ViewDataBinding {
  public final TextView cancelDownload;

  public final ShapeableImageView nativeMainImage;

  public final TextView nativeTitle;

  public final TextView tvCount;

  public final TextView tvTime;

  /**
   * Only stores the views; the parameter order here sets the cast order the subclass must follow.
   */
  protected ItemVoaEnglishLecYoudaoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelDownload, ShapeableImageView nativeMainImage,
      TextView nativeTitle, TextView tvCount, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelDownload = cancelDownload;
    this.nativeMainImage = nativeMainImage;
    this.nativeTitle = nativeTitle;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
  }

  /**
   * When attachToRoot is false, root still provides layout parameters but does not receive the
   * view.
   */
  public static ItemVoaEnglishLecYoudaoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishLecYoudaoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemVoaEnglishLecYoudaoBinding>inflateInternal(inflater, R.layout.item_voa_english_lec_youdao, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller attaches the returned view.
   */
  public static ItemVoaEnglishLecYoudaoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishLecYoudaoBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemVoaEnglishLecYoudaoBinding>inflateInternal(inflater, R.layout.item_voa_english_lec_youdao, null, false, component);
  }

  /**
   * Wraps an existing view from item_voa_english_lec_youdao instead of inflating one.
   */
  public static ItemVoaEnglishLecYoudaoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishLecYoudaoBinding bind(View view,
      Object component) {
    return (ItemVoaEnglishLecYoudaoBinding)bind(component, view, R.layout.item_voa_english_lec_youdao);
  }
}
