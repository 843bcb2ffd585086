package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmebex.voaenglish.main.R;

/**
 * Exposes the filter dialog's three lists and three text views as fields.
 */
public abstract class DialogForeignPressFilterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView accentRv;

  @NonNull
  public final TextView filterCancel;

  @NonNull
  public final TextView filterConfirm;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final RecyclerView levelRv;

  @NonNull
  public final RecyclerView sourceRv;

  /**
   * Parameters arrive in alphabetical field order, not in layout order. The Impl maps each one to
   * its own slot.
   */
  protected DialogForeignPressFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView accentRv,
      TextView filterCancel,
      TextView filterConfirm,
      TextView filterTitle,
      RecyclerView levelRv,
      RecyclerView sourceRv) {
    // The field count comes from the Impl, which passes 0, so no observables are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.accentRv = accentRv;
    this.filterCancel = filterCancel;
    this.filterConfirm = filterConfirm;
    this.filterTitle = filterTitle;
    this.levelRv = levelRv;
    this.sourceRv = sourceRv;
  }

  @NonNull
  public static DialogForeignPressFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_foreign_press_filter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogForeignPressFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_foreign_press_filter under the given parent and casts the binding
    // to this type.
    return ViewDataBinding.<DialogForeignPressFilterBinding>inflateInternal(inflater, R.layout.dialog_foreign_press_filter, root, attachToRoot, component);
  }

  @NonNull
  public static DialogForeignPressFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the dialog root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_foreign_press_filter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogForeignPressFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's own layout params from XML are not
    // applied.
    return ViewDataBinding.<DialogForeignPressFilterBinding>inflateInternal(inflater, R.layout.dialog_foreign_press_filter, null, false, component);
  }

  public static DialogForeignPressFilterBinding bind(@NonNull View view) {
    // Uses the app-wide default component, which may be null.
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
  public static DialogForeignPressFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_foreign_press_filter, or the cast fails.
    return (DialogForeignPressFilterBinding)bind(component, view, R.layout.dialog_foreign_press_filter);
  }
}
