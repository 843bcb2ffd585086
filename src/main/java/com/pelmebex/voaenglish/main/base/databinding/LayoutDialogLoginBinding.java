/*
 * Declares the login dialog binding with its close and check icons and the emailOption, privacyTv
 * and wechatOption texts. Its static helpers either inflate a new layout_dialog_login tree or bind
 * one that already exists. The overloads without a component argument pass the library default to
 * the deprecated variants.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public abstract class LayoutDialogLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView dialogLoginCheckIv;

  @NonNull
  public final TextView emailOption;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView wechatOption;

  /**
   * A subclass passes the five views it found; each is final and stored once.
   */
  protected LayoutDialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, ImageView dialogLoginCheckIv, TextView emailOption, TextView privacyTv,
      TextView wechatOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.dialogLoginCheckIv = dialogLoginCheckIv;
    this.emailOption = emailOption;
    this.privacyTv = privacyTv;
    this.wechatOption = wechatOption;
  }

  @NonNull
  public static LayoutDialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<LayoutDialogLoginBinding>inflateInternal(inflater, R.layout.layout_dialog_login, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached tree with no parent layout parameters.
    return ViewDataBinding.<LayoutDialogLoginBinding>inflateInternal(inflater, R.layout.layout_dialog_login, null, false, component);
  }

  public static LayoutDialogLoginBinding bind(@NonNull View view) {
    // Fetches the default component on each call before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout_dialog_login tree.
    return (LayoutDialogLoginBinding)bind(component, view, R.layout.layout_dialog_login);
  }
}
