/*
 * Holds the letter and text views of exam_item_option and provides static factories that inflate
 * or bind that layout. All the factories route through ViewDataBinding with
 * R.layout.exam_item_option, which builds the concrete subclass and fills both final fields. The
 * forms without a component pass DataBindingUtil's default.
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

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for exam_item_option: the letter and text of one choice option. It has no variables.
 */
public abstract class ExamItemOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final TextView tvText;

  /**
   * The letter view comes first and the text view second, matching the field order. Both fields
   * are fixed after construction.
   */
  protected ExamItemOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLetter, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLetter = tvLetter;
    this.tvText = tvText;
  }

  @NonNull
  public static ExamItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the deprecated overload with the default component. attachToRoot controls
    // whether the option row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExamItemOptionBinding>inflateInternal(inflater, R.layout.exam_item_option, root, attachToRoot, component);
  }

  @NonNull
  public static ExamItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false create a detached option row that a container can add later.
    return ViewDataBinding.<ExamItemOptionBinding>inflateInternal(inflater, R.layout.exam_item_option, null, false, component);
  }

  public static ExamItemOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamItemOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved by the exam_item_option layout id and then cast, so any other layout
    // does not fit this type.
    return (ExamItemOptionBinding)bind(component, view, R.layout.exam_item_option);
  }
}
