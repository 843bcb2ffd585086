/*
 * Gives typed access to the course list RecyclerView of fragment_learning_menu, and creates
 * bindings only through static inflate and bind calls. Each call ends in ViewDataBinding keyed by
 * R.layout.fragment_learning_menu, which builds the concrete subclass and passes it the resolved
 * list. Overloads without a component use DataBindingUtil's default.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for fragment_learning_menu: the list of course cards. It has no variables.
 */
public abstract class FragmentLearningMenuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  /**
   * The subclass passes the RecyclerView, which is stored once and never changes, and a local
   * field count of 0.
   */
  protected FragmentLearningMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  @NonNull
  public static FragmentLearningMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a fragment's view, root is usually the container and attachToRoot is false, so the
    // fragment machinery attaches the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLearningMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLearningMenuBinding>inflateInternal(inflater, R.layout.fragment_learning_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLearningMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLearningMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view receives no layout params from a container.
    return ViewDataBinding.<FragmentLearningMenuBinding>inflateInternal(inflater, R.layout.fragment_learning_menu, null, false, component);
  }

  public static FragmentLearningMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLearningMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // This looks up the binding by the fragment_learning_menu layout id, so the view must come
    // from that layout.
    return (FragmentLearningMenuBinding)bind(component, view, R.layout.fragment_learning_menu);
  }
}
