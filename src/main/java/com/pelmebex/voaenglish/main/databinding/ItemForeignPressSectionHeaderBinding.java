package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelmebex.voaenglish.main.R;

/**
 * Binding for item_foreign_press_section_header: a RelativeLayout root holding the historyFilter
 * TextView. The layout declares no variables.
 */
public abstract class ItemForeignPressSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView historyFilter;

  /**
   * _localFieldCount is the number of observable fields the binding watches. The subclass passes
   * 0.
   */
  protected ItemForeignPressSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView historyFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyFilter = historyFilter;
  }

  /**
   * Root supplies layout params for the new view even when attachToRoot is false.
   */
  @NonNull
  public static ItemForeignPressSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_foreign_press_section_header, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemForeignPressSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the header is added to root. A null root leaves it detached.
    return ViewDataBinding.<ItemForeignPressSectionHeaderBinding>inflateInternal(inflater, R.layout.item_foreign_press_section_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until the view is
   * added.
   */
  @NonNull
  public static ItemForeignPressSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_foreign_press_section_header, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemForeignPressSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemForeignPressSectionHeaderBinding>inflateInternal(inflater, R.layout.item_foreign_press_section_header, null, false, component);
  }

  /**
   * View must be the root of a view inflated from item_foreign_press_section_header, or the cast
   * in the overload below fails.
   */
  public static ItemForeignPressSectionHeaderBinding bind(@NonNull View view) {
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
  public static ItemForeignPressSectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemForeignPressSectionHeaderBinding)bind(component, view, R.layout.item_foreign_press_section_header);
  }
}
