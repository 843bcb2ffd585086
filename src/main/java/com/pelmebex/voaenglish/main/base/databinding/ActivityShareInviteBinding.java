/*
 * Holds typed references to the invite screen's back image, invite button and count text, plus a
 * bindable click listener. Every inflate and bind overload ends in the framework with
 * R.layout.activity_share_invite. Subclasses such as ActivityShareInviteBindingImpl implement
 * setOnClick and choose which views get the listener.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for activity_share_invite: the back button, the invite count text and the invite button,
 * plus one click listener variable.
 */
public abstract class ActivityShareInviteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icBack;

  @NonNull
  public final TextView inviteButton;

  @NonNull
  public final TextView inviteCountText;

  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The views arrive already resolved from the inflated tree; this constructor only stores them.
   */
  protected ActivityShareInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icBack, TextView inviteButton, TextView inviteCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icBack = icBack;
    this.inviteButton = inviteButton;
    this.inviteCountText = inviteCountText;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityShareInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the returned view stays
    // unattached.
    return ViewDataBinding.<ActivityShareInviteBinding>inflateInternal(inflater, R.layout.activity_share_invite, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the returned root view gets no parent layout params.
    return ViewDataBinding.<ActivityShareInviteBinding>inflateInternal(inflater, R.layout.activity_share_invite, null, false, component);
  }

  public static ActivityShareInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding type to build, so view must be the root of
    // an inflated activity_share_invite.
    return (ActivityShareInviteBinding)bind(component, view, R.layout.activity_share_invite);
  }
}
