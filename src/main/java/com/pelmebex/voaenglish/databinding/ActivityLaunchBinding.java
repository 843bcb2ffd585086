/*
 * Holds typed references to the four views of the activity_launch layout and offers static
 * factories that produce them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_launch, filling in DataBindingUtil's default component when the caller passes
 * none, while bind wraps a view tree that is already inflated. The fields are set once by the
 * protected constructor, which a concrete subclass calls after locating the views, so callers read
 * them directly instead of searching the tree.
 */
package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmebex.common.ui.widget.SpacTextView;
import com.pelmebex.voaenglish.R;

public abstract class ActivityLaunchBinding extends ViewDataBinding {
  @NonNull
  public final SpacTextView btnText;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final ImageView ivLaunch;

  @NonNull
  public final RelativeLayout rlStart;

  /**
   * The subclass passes the views it found in the inflated tree, and _localFieldCount, the number
   * of observed fields, goes straight to the base class.
   */
  protected ActivityLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpacTextView btnText, RecyclerView contentRv, ImageView ivLaunch, RelativeLayout rlStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnText = btnText;
    this.contentRv = contentRv;
    this.ivLaunch = ivLaunch;
    this.rlStart = rlStart;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_launch, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached and the caller must add
   * binding.getRoot() to a container itself.
   */
  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives the same detached result as the overload above,
    // only with an explicit component.
    return ViewDataBinding.<ActivityLaunchBinding>inflateInternal(inflater, R.layout.activity_launch, null, false, component);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_launch tree for this cast to hold.
    return (ActivityLaunchBinding)bind(component, view, R.layout.activity_launch);
  }
}
