package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelmebex.voaenglish.R;

/**
 * Typed holder for the views of the activity_jingting_setting layout. rootRl is the layout's root
 * view itself, not a child of it.
 */
public abstract class ActivityJingtingSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout circleLl;

  @NonNull
  public final TextView circleTv;

  @NonNull
  public final LinearLayout difficultyLl;

  @NonNull
  public final TextView difficultySettingTv;

  @NonNull
  public final TextView jsvComfirmBtn;

  @NonNull
  public final RelativeLayout rootRl;

  @NonNull
  public final LinearLayout speedLl;

  @NonNull
  public final TextView speedTv;

  /**
   * The subclass passes views from its bindings array in this order. Same-typed parameters such as
   * the TextViews compile even when swapped, so the order must be kept exactly.
   */
  protected ActivityJingtingSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout circleLl,
      TextView circleTv,
      LinearLayout difficultyLl,
      TextView difficultySettingTv,
      TextView jsvComfirmBtn,
      RelativeLayout rootRl,
      LinearLayout speedLl,
      TextView speedTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleLl = circleLl;
    this.circleTv = circleTv;
    this.difficultyLl = difficultyLl;
    this.difficultySettingTv = difficultySettingTv;
    this.jsvComfirmBtn = jsvComfirmBtn;
    this.rootRl = rootRl;
    this.speedLl = speedLl;
    this.speedTv = speedTv;
  }

  @NonNull
  public static ActivityJingtingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_jingting_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityJingtingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_jingting_setting. With attachToRoot false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivityJingtingSettingBinding>inflateInternal(inflater, R.layout.activity_jingting_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJingtingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_jingting_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityJingtingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJingtingSettingBinding>inflateInternal(inflater, R.layout.activity_jingting_setting, null, false, component);
  }

  public static ActivityJingtingSettingBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_jingting_setting for the cast below to
    // hold.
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
  public static ActivityJingtingSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityJingtingSettingBinding)bind(component, view, R.layout.activity_jingting_setting);
  }
}
