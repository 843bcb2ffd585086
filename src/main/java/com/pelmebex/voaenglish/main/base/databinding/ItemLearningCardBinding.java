/*
 * Gives typed access to the item_learning_card layout, whose one named view is the yearVip
 * ImageView. Callers get an instance either by inflating the layout through an inflate overload or
 * by attaching to an already inflated view with bind. The overloads without a component argument
 * pass DataBindingUtil's default component on to the deprecated overloads, which hand this
 * layout's id to ViewDataBinding to do the work.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public abstract class ItemLearningCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView yearVip;

  protected ItemLearningCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView yearVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yearVip = yearVip;
  }

  @NonNull
  public static ItemLearningCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLearningCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLearningCardBinding>inflateInternal(inflater, R.layout.item_learning_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLearningCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLearningCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new view is not attached anywhere and gets no layout
    // parameters from a parent; the caller must add it to a container itself.
    return ViewDataBinding.<ItemLearningCardBinding>inflateInternal(inflater, R.layout.item_learning_card, null, false, component);
  }

  public static ItemLearningCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLearningCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLearningCardBinding)bind(component, view, R.layout.item_learning_card);
  }
}
