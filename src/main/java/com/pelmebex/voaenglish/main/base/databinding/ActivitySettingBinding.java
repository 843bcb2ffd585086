/*
 * Holds typed references to the six views of activity_setting plus one bindable click listener,
 * and provides static factories to create an instance. The inflate overloads reach
 * ViewDataBinding.inflateInternal and the bind overloads reach ViewDataBinding.bind, each with
 * R.layout.activity_setting. The listener is read through getOnClick, while setOnClick is left
 * abstract for the concrete subclass. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for activity_setting: the back button, the dark-mode, privacy and user-agreement rows and
 * the log-out row with its label, plus one click listener variable.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Each view field is final, non-null by annotation and set once in the constructor.
   */
  @NonNull
  public final LinearLayout contrastPriLl;

  @NonNull
  public final LinearLayout contrastUserLl;

  @NonNull
  public final LinearLayout darkModeLl;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearLayout loginOutLl;

  @NonNull
  public final TextView loginOutTv;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The constructor sets only the views. The click listener is not among its parameters, so it
   * stays null until it is set.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contrastPriLl, LinearLayout contrastUserLl, LinearLayout darkModeLl,
      ImageView icBack, LinearLayout loginOutLl, TextView loginOutTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contrastPriLl = contrastPriLl;
    this.contrastUserLl = contrastUserLl;
    this.darkModeLl = darkModeLl;
    this.icBack = icBack;
    this.loginOutLl = loginOutLl;
    this.loginOutTv = loginOutTv;
  }

  /**
   * Abstract, so the way a listener is stored and pushed to the views is decided by the concrete
   * subclass. Passing null is allowed by the annotation.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  /**
   * Returns whatever mOnClick holds, which is null until a listener has been stored.
   */
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes a component and calls inflateInternal with a parent.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches to nothing.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null root and attachToRoot false go straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * Wraps an already inflated root of activity_setting.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the lookup for this layout id returning an ActivitySettingBinding.
   */
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
