/*
 * Exposes the single word-bank text view of exam_item_fill_option through a final field, with
 * static factories for inflating or binding the layout. Each factory goes through ViewDataBinding
 * with R.layout.exam_item_fill_option, so the concrete subclass is created by the library, and the
 * factories without a component use the default.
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
 * Binding for exam_item_fill_option: one word of the word bank. It has no variables.
 */
public abstract class ExamItemFillOptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvWordBank;

  /**
   * The subclass passes the resolved text view and a local field count of 0. The field is set once
   * and then never reassigned.
   */
  protected ExamItemFillOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvWordBank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWordBank = tvWordBank;
  }

  @NonNull
  public static ExamItemFillOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, root only provides layout params, and the caller adds the view
    // later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemFillOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the point where every inflate overload meets. The layout id selects which binding
    // subclass the library creates.
    return ViewDataBinding.<ExamItemFillOptionBinding>inflateInternal(inflater, R.layout.exam_item_fill_option, root, attachToRoot, component);
  }

  @NonNull
  public static ExamItemFillOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemFillOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created with no parent, which is the form an adapter's view holder can add
    // itself.
    return ViewDataBinding.<ExamItemFillOptionBinding>inflateInternal(inflater, R.layout.exam_item_fill_option, null, false, component);
  }

  public static ExamItemFillOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamItemFillOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // This looks up the binding by layout id and casts it, so the view must come from
    // exam_item_fill_option.
    return (ExamItemFillOptionBinding)bind(component, view, R.layout.exam_item_fill_option);
  }
}
