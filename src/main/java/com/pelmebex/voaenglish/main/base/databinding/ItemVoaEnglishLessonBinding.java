/*
 * Gives typed access to the icon, try-sample text, count, start-learn text and title views of
 * item_voa_english_lesson and creates bindings for that layout. Calls without a component use
 * DataBindingUtil's default and delegate to deprecated overloads. These supply
 * R.layout.item_voa_english_lesson to ViewDataBinding, which creates the subclass that fills these
 * final fields through the constructor.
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

public abstract class ItemVoaEnglishLessonBinding extends ViewDataBinding {
  public final ShapeableImageView ivIcon;

  public final TextView trySampleTv;

  public final TextView tvCount;

  public final TextView tvStartLearn;

  public final TextView tvTitle;

  /**
   * The subclass passes the views in this exact parameter order; the fields then never change.
   */
  protected ItemVoaEnglishLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivIcon, TextView trySampleTv, TextView tvCount, TextView tvStartLearn,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.trySampleTv = trySampleTv;
    this.tvCount = tvCount;
    this.tvStartLearn = tvStartLearn;
    this.tvTitle = tvTitle;
  }

  /**
   * Follows LayoutInflater: root provides layout parameters and takes the view only when
   * attachToRoot is true.
   */
  public static ItemVoaEnglishLessonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishLessonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemVoaEnglishLessonBinding>inflateInternal(inflater, R.layout.item_voa_english_lesson, root, attachToRoot, component);
  }

  /**
   * The view comes back with no parent and no layout parameters from one.
   */
  public static ItemVoaEnglishLessonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishLessonBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemVoaEnglishLessonBinding>inflateInternal(inflater, R.layout.item_voa_english_lesson, null, false, component);
  }

  /**
   * Creates a binding for a view tree already inflated from item_voa_english_lesson.
   */
  public static ItemVoaEnglishLessonBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaEnglishLessonBinding bind(View view, Object component) {
    return (ItemVoaEnglishLessonBinding)bind(component, view, R.layout.item_voa_english_lesson);
  }
}
