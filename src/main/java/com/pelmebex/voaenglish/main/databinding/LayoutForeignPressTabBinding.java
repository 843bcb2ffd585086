package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmebex.voaenglish.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Tab page binding: a refresh layout around the list, a loading bar, and an empty state with a
 * filter row. All views are found by id, and there are no variables.
 */
public abstract class LayoutForeignPressTabBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout foreignPressEmpty;

  @NonNull
  public final LinearLayout foreignPressEmptyFilterRow;

  @NonNull
  public final TextView foreignPressEmptyHistoryFilter;

  @NonNull
  public final ProgressBar foreignPressLoading;

  @NonNull
  public final SmartRefreshLayout foreignPressRefresh;

  @NonNull
  public final RecyclerView foreignPressRv;

  /**
   * Parameters follow the field order, not the slot order of the id map. The subclass must pass
   * each cast slot in this order.
   */
  protected LayoutForeignPressTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout foreignPressEmpty,
      LinearLayout foreignPressEmptyFilterRow,
      TextView foreignPressEmptyHistoryFilter,
      ProgressBar foreignPressLoading,
      SmartRefreshLayout foreignPressRefresh,
      RecyclerView foreignPressRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foreignPressEmpty = foreignPressEmpty;
    this.foreignPressEmptyFilterRow = foreignPressEmptyFilterRow;
    this.foreignPressEmptyHistoryFilter = foreignPressEmptyHistoryFilter;
    this.foreignPressLoading = foreignPressLoading;
    this.foreignPressRefresh = foreignPressRefresh;
    this.foreignPressRv = foreignPressRv;
  }

  /**
   * Root supplies layout params for the page even when attachToRoot is false.
   */
  @NonNull
  public static LayoutForeignPressTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_foreign_press_tab, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutForeignPressTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the page is added to root. A null root leaves it detached.
    return ViewDataBinding.<LayoutForeignPressTabBinding>inflateInternal(inflater, R.layout.layout_foreign_press_tab, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until the page is
   * added.
   */
  @NonNull
  public static LayoutForeignPressTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_foreign_press_tab, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutForeignPressTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutForeignPressTabBinding>inflateInternal(inflater, R.layout.layout_foreign_press_tab, null, false, component);
  }

  /**
   * View must be the root of a view inflated from layout_foreign_press_tab, or the cast in the
   * overload below fails.
   */
  public static LayoutForeignPressTabBinding bind(@NonNull View view) {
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
  public static LayoutForeignPressTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutForeignPressTabBinding)bind(component, view, R.layout.layout_foreign_press_tab);
  }
}
