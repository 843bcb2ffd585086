/*
 * Exposes the views of the activity_collect layout: an included secondary list layout as its own
 * binding, a toolbar include view and a line view. Instances come from inflate, which builds the
 * layout, or from bind, which wraps a view tree already inflated from it. There are no bindable
 * variables, so after construction the class is a fixed set of view references.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public abstract class ActivityCollectBinding extends ViewDataBinding {

  /**
   * Typed binding of the included list layout, so its views are reached through this field rather
   * than by lookup.
   */
  @NonNull
  public final LayoutMainSecondaryListBinding collectList;

  /**
   * Held only as a plain View with no binding object of its own, so its children must be found on
   * it directly.
   */
  @NonNull
  public final View includeToolbar;

  @NonNull
  public final View line;

  protected ActivityCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutMainSecondaryListBinding collectList, View includeToolbar, View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectList = collectList;
    this.includeToolbar = includeToolbar;
    this.line = line;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the given component; when attachToRoot is false the parent only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityCollectBinding>inflateInternal(inflater, R.layout.activity_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the result is a detached tree.
    return ViewDataBinding.<ActivityCollectBinding>inflateInternal(inflater, R.layout.activity_collect, null, false, component);
  }

  public static ActivityCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library finds for the view, so the view must come from
    // activity_collect.
    return (ActivityCollectBinding)bind(component, view, R.layout.activity_collect);
  }
}
