package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelmebex.voaenglish.main.R;

/**
 * Typed holder for the four views of item_foreign_press_featured. It has no bindable variables, so
 * callers fill the views directly.
 */
public abstract class ItemForeignPressFeaturedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView featuredCover;

  @NonNull
  public final TextView featuredStatus;

  @NonNull
  public final TextView featuredTag;

  @NonNull
  public final TextView featuredTitle;

  /**
   * The subclass passes views by array slot in this parameter order, so the two must change
   * together.
   */
  protected ItemForeignPressFeaturedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView featuredCover,
      TextView featuredStatus,
      TextView featuredTag,
      TextView featuredTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredCover = featuredCover;
    this.featuredStatus = featuredStatus;
    this.featuredTag = featuredTag;
    this.featuredTitle = featuredTitle;
  }

  /**
   * Pass the parent with attachToRoot false to get its layout params without adding the view.
   */
  @NonNull
  public static ItemForeignPressFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_foreign_press_featured, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemForeignPressFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemForeignPressFeaturedBinding>inflateInternal(inflater, R.layout.item_foreign_press_featured, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes stay unresolved until the view is attached.
   */
  @NonNull
  public static ItemForeignPressFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_foreign_press_featured, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemForeignPressFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemForeignPressFeaturedBinding>inflateInternal(inflater, R.layout.item_foreign_press_featured, null, false, component);
  }

  /**
   * The view must be the root of an item_foreign_press_featured inflation.
   */
  public static ItemForeignPressFeaturedBinding bind(@NonNull View view) {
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
  public static ItemForeignPressFeaturedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (ItemForeignPressFeaturedBinding)bind(component, view, R.layout.item_foreign_press_featured);
  }
}
