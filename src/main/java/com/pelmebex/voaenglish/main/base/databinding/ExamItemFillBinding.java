/*
 * Gives typed access to the question text and explanation views of exam_item_fill, and creates
 * bindings only through static inflate and bind calls. Each call ends in ViewDataBinding keyed by
 * R.layout.exam_item_fill, which builds the concrete subclass and passes it the resolved views.
 * Overloads without a component use DataBindingUtil's default one.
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
 * Binding for exam_item_fill: one fill-in row and its explanation. It has no variables.
 */
public abstract class ExamItemFillBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvQ1;

  /**
   * The subclass passes the explanation view first and the question view second, in field order.
   * Both references are final and are set only here.
   */
  protected ExamItemFillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvExplain, TextView tvQ1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExplain = tvExplain;
    this.tvQ1 = tvQ1;
  }

  @NonNull
  public static ExamItemFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component. attachToRoot decides whether the row is added to
    // root or only sized by it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExamItemFillBinding>inflateInternal(inflater, R.layout.exam_item_fill, root, attachToRoot, component);
  }

  @NonNull
  public static ExamItemFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false produces a detached view, which is the usual form for a list
    // row before an adapter places it.
    return ViewDataBinding.<ExamItemFillBinding>inflateInternal(inflater, R.layout.exam_item_fill, null, false, component);
  }

  public static ExamItemFillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamItemFillBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from exam_item_fill, because the binding is looked up by
    // that layout id.
    return (ExamItemFillBinding)bind(component, view, R.layout.exam_item_fill);
  }
}
