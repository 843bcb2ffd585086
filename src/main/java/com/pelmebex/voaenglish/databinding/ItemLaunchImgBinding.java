package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelmebex.voaenglish.R;

/**
 * View holder for item_launch_img: one ImageView and one bindable click listener.
 */
public abstract class ItemLaunchImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * Written only through setOnClick in a subclass, which must also notify BR.onClick so observers
   * see the change.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected ItemLaunchImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * A null listener removes the click handler on the next binding pass.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    // Returns the last listener set, or null before any call.
    return mOnClick;
  }

  @NonNull
  public static ItemLaunchImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_launch_img, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemLaunchImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the image is added to root. With false, root is used only for layout
    // params.
    return ViewDataBinding.<ItemLaunchImgBinding>inflateInternal(inflater, R.layout.item_launch_img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLaunchImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_launch_img, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemLaunchImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the image is returned detached.
    return ViewDataBinding.<ItemLaunchImgBinding>inflateInternal(inflater, R.layout.item_launch_img, null, false, component);
  }

  public static ItemLaunchImgBinding bind(@NonNull View view) {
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
  public static ItemLaunchImgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_launch_img, since the result is cast to this type.
    return (ItemLaunchImgBinding)bind(component, view, R.layout.item_launch_img);
  }
}
