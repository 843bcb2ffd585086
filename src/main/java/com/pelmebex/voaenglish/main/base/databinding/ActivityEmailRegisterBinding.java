/*
 * Gives typed access to the e-mail registration views. Its static factories either inflate
 * activity_email_register or bind a tree that is already inflated. All of them route through
 * ViewDataBinding and cast its result. With no variables defined, the caller wires the register
 * button and reads the two fields directly.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for activity_email_register: back button, e-mail and password fields and the register
 * button. It has no variables.
 */
public abstract class ActivityEmailRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final Button registerBtn;

  /**
   * Takes the four views already found in the tree; the count of observed fields goes through to
   * ViewDataBinding unchanged.
   */
  protected ActivityEmailRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, EditText emailEt, EditText passwordEt, Button registerBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.emailEt = emailEt;
    this.passwordEt = passwordEt;
    this.registerBtn = registerBtn;
  }

  @NonNull
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the component DataBindingUtil holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailRegisterBinding>inflateInternal(inflater, R.layout.activity_email_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attachment, so the root comes back detached, with no layout params
    // from a container.
    return ViewDataBinding.<ActivityEmailRegisterBinding>inflateInternal(inflater, R.layout.activity_email_register, null, false, component);
  }

  public static ActivityEmailRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEmailRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_email_register layout.
    return (ActivityEmailRegisterBinding)bind(component, view, R.layout.activity_email_register);
  }
}
