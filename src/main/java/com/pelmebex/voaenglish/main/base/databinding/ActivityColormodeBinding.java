/*
 * Declares typed handles for the color mode screen's views and one onClick variable. Its static
 * factories either inflate activity_colormode or attach to a tree that is already inflated, and
 * each one routes through ViewDataBinding and casts the result to this type. Callers then pass a
 * listener to setOnClick, which a subclass implements so that the listener reaches the two mode
 * rows, the back icon and the switch.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for activity_colormode: the light and dark mode rows with their check marks, the
 * follow-system switch and the back button, plus one click listener variable.
 */
public abstract class ActivityColormodeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout darkMode;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearLayout lightMode;

  @NonNull
  public final ImageView liv;

  @NonNull
  public final ImageView niv;

  @NonNull
  public final LinearLayout sysLl;

  @NonNull
  public final ToggleButton sysSwitch;

  /**
   * Holds the listener last passed to setOnClick and stays null until one is set; only a subclass
   * writes it.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Receives views already found in the inflated tree; the count of observed fields is handed on
   * to ViewDataBinding unchanged.
   */
  protected ActivityColormodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout darkMode, ImageView icBack, LinearLayout lightMode, ImageView liv, ImageView niv,
      LinearLayout sysLl, ToggleButton sysSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.darkMode = darkMode;
    this.icBack = icBack;
    this.lightMode = lightMode;
    this.liv = liv;
    this.niv = niv;
    this.sysLl = sysLl;
    this.sysSwitch = sysSwitch;
  }

  /**
   * Implementations store the listener and schedule a rebind, so the views pick it up on the next
   * pass rather than at once.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityColormodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColormodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityColormodeBinding>inflateInternal(inflater, R.layout.activity_colormode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityColormodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityColormodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityColormodeBinding>inflateInternal(inflater, R.layout.activity_colormode, null, false, component);
  }

  public static ActivityColormodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityColormodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_colormode layout.
    return (ActivityColormodeBinding)bind(component, view, R.layout.activity_colormode);
  }
}
