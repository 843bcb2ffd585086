package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.pelmebex.voaenglish.R;

/**
 * Binding for activity_audio_cp. ivBack and rvCpContent are the views with ids iv_back and
 * rv_cp_content, and both are non-null once bound.
 */
public abstract class ActivityAudioCpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvCpContent;

  /**
   * localFieldCount is 0 because the layout observes no fields.
   */
  protected ActivityAudioCpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      RecyclerView rvCpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    // The order of the constructor parameters must match the casts of the bindings array that
    // builds this object.
    this.ivBack = ivBack;
    this.rvCpContent = rvCpContent;
  }

  @NonNull
  public static ActivityAudioCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_audio_cp, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAudioCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout and root are passed through unchanged, and attachToRoot decides whether the
    // inflated view is added to root.
    return ViewDataBinding.<ActivityAudioCpBinding>inflateInternal(inflater, R.layout.activity_audio_cp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioCpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_audio_cp, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAudioCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioCpBinding>inflateInternal(inflater, R.layout.activity_audio_cp, null, false, component);
  }

  public static ActivityAudioCpBinding bind(@NonNull View view) {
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
  public static ActivityAudioCpBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_audio_cp.
    return (ActivityAudioCpBinding)bind(component, view, R.layout.activity_audio_cp);
  }
}
