package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelmebex.voaenglish.R;

/**
 * Binding for activity_first_launch. tvOk and tvCancel share one onClick listener, so the handler
 * tells them apart by the view it is given.
 */
public abstract class ActivityFirstLaunchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIc;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOk;

  /**
   * Writing this through setOnClick also schedules a rebind, while writing the field alone updates
   * no view.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The order of the constructor parameters must match the casts of the bindings array that builds
   * this object.
   */
  protected ActivityFirstLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIc,
      TextView appNameTv,
      TextView tvCancel,
      TextView tvDesc,
      TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIc = appIc;
    this.appNameTv = appNameTv;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
  }

  /**
   * Passing null removes the listener from both buttons at the next rebind.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityFirstLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_first_launch, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFirstLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFirstLaunchBinding>inflateInternal(inflater, R.layout.activity_first_launch, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFirstLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_first_launch, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFirstLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFirstLaunchBinding>inflateInternal(inflater, R.layout.activity_first_launch, null, false, component);
  }

  public static ActivityFirstLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFirstLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_first_launch.
    return (ActivityFirstLaunchBinding)bind(component, view, R.layout.activity_first_launch);
  }
}
