/*
 * Holds typed references to the word list screen's RecyclerView, a FrameLayout container, a
 * toolbar view and an image, with no variables. Every inflate and bind overload resolves through
 * R.layout.activity_words, so holders of the binding fill the list and the container themselves.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for activity_words: the toolbar view, the word list, the empty image and the container
 * the word card fragment is added to. It has no variables.
 */
public abstract class ActivityWordsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRv;

  /**
   * This is a plain FrameLayout, so anything placed in it is added by code holding the binding,
   * not by the binding.
   */
  @NonNull
  public final FrameLayout fragmentContainerDynamic;

  /**
   * Typed as View, so the toolbar's inner views need their own lookup.
   */
  @NonNull
  public final View includeToolbar;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Parameters follow alphabetical field order, and callers must match it exactly.
   */
  protected ActivityWordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentRv, FrameLayout fragmentContainerDynamic, View includeToolbar,
      ImageView ivEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRv = contentRv;
    this.fragmentContainerDynamic = fragmentContainerDynamic;
    this.includeToolbar = includeToolbar;
    this.ivEmpty = ivEmpty;
  }

  @NonNull
  public static ActivityWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params; with true, the tree is added to it.
    return ViewDataBinding.<ActivityWordsBinding>inflateInternal(inflater, R.layout.activity_words, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no parent layout params.
    return ViewDataBinding.<ActivityWordsBinding>inflateInternal(inflater, R.layout.activity_words, null, false, component);
  }

  public static ActivityWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding type, so view must be the root of an inflated
    // activity_words.
    return (ActivityWordsBinding)bind(component, view, R.layout.activity_words);
  }
}
