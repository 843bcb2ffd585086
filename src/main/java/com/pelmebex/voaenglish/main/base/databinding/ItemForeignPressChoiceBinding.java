/*
 * Exposes four views of item_foreign_press_choice as final fields: a FrameLayout circle, a label
 * and a text view, and a state icon. Static factories either inflate the layout or attach to a
 * view inflated from it. Overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated ones, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the layout id. The concrete subclass resolves the views and calls the protected constructor.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for item_foreign_press_choice: the circle with the option label, the option text and
 * the state icon. It has no variables.
 */
public abstract class ItemForeignPressChoiceBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout optionCircle;

  @NonNull
  public final TextView optionLabel;

  @NonNull
  public final ImageView optionStateIcon;

  @NonNull
  public final TextView optionText;

  /**
   * The subclass passes the views in this parameter order, so optionStateIcon (slot 4) comes third
   * and optionText (slot 3) comes last.
   */
  protected ItemForeignPressChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout optionCircle, TextView optionLabel,
      ImageView optionStateIcon, TextView optionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionCircle = optionCircle;
    this.optionLabel = optionLabel;
    this.optionStateIcon = optionStateIcon;
    this.optionText = optionText;
  }

  @NonNull
  public static ItemForeignPressChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForeignPressChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemForeignPressChoiceBinding>inflateInternal(inflater, R.layout.item_foreign_press_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForeignPressChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemForeignPressChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is returned unattached and without
    // layout parameters from any parent.
    return ViewDataBinding.<ItemForeignPressChoiceBinding>inflateInternal(inflater, R.layout.item_foreign_press_choice, null, false, component);
  }

  public static ItemForeignPressChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForeignPressChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to pick the binding for the view, and the result is
    // cast to this type.
    return (ItemForeignPressChoiceBinding)bind(component, view, R.layout.item_foreign_press_choice);
  }
}
