/*
 * Gives typed access to the views of the act_subscribe layout (a back button, an included list
 * layout, a title text and a toolbar) plus one bindable click listener. Callers get an instance
 * from inflate, which builds the layout, or from bind, which wraps a view tree already built from
 * it. The concrete subclass decides which views receive the stored listener, and the view fields
 * are fixed once the constructor runs.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public abstract class ActSubscribeBinding extends ViewDataBinding {

  @NonNull
  public final QMUIAlphaImageButton icBack;

  @NonNull
  public final LayoutMainListBinding subAct;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the listener last passed to setOnClick, possibly null; the subclass applies it to views
   * during a binding pass.
   */
  @Bindable
  protected OnClickListener mOnClick;

  protected ActSubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIAlphaImageButton icBack, LayoutMainListBinding subAct, TextView titleTv, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icBack = icBack;
    this.subAct = subAct;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the listener, marks it dirty and schedules a rebind, so the views
   * change on the next pass and not during this call.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default binding component; when attachToRoot is false the parent only supplies layout
   * parameters and the new tree is not added to it.
   */
  @NonNull
  public static ActSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActSubscribeBinding>inflateInternal(inflater, R.layout.act_subscribe, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the resulting tree is detached and gets no layout parameters from
   * a container.
   */
  @NonNull
  public static ActSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActSubscribeBinding>inflateInternal(inflater, R.layout.act_subscribe, null, false, component);
  }

  public static ActSubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActSubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library finds for the view, so the view must have been inflated
    // from act_subscribe.
    return (ActSubscribeBinding)bind(component, view, R.layout.act_subscribe);
  }
}
