/*
 * Holds typed references to twelve views of the translate layout and a bindable click listener.
 * Subclasses resolve the views and pass them to the constructor. Every inflate and bind overload
 * goes through R.layout.activity_translate, and ActivityTranslateBindingImpl implements
 * setOnClick.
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
 * Binding for activity_translate: the word, phonetic and meaning texts, the accent, sound, switch,
 * add, search and close controls and the top area, plus one click listener variable.
 */
public abstract class ActivityTranslateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMp3;

  @NonNull
  public final LinearLayout switchContainer;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvT1;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView tvUk;

  @NonNull
  public final TextView tvUs;

  /**
   * vTop is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vTop;

  /**
   * Being bindable, notifyPropertyChanged with its id tells observers this field changed;
   * getOnClick reads it.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Parameters follow alphabetical field order, not slot order, and most are TextViews, so a
   * subclass that swaps two arguments still compiles but binds the wrong view to a field.
   */
  protected ActivityTranslateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMp3, LinearLayout switchContainer, TextView tvAdd, TextView tvClose,
      TextView tvEnglish, TextView tvSearch, TextView tvSwitch, TextView tvT1, TextView tvTranslate,
      TextView tvUk, TextView tvUs, View vTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMp3 = ivMp3;
    this.switchContainer = switchContainer;
    this.tvAdd = tvAdd;
    this.tvClose = tvClose;
    this.tvEnglish = tvEnglish;
    this.tvSearch = tvSearch;
    this.tvSwitch = tvSwitch;
    this.tvT1 = tvT1;
    this.tvTranslate = tvTranslate;
    this.tvUk = tvUk;
    this.tvUs = tvUs;
    this.vTop = vTop;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root; either way root can supply layout
    // params.
    return ViewDataBinding.<ActivityTranslateBinding>inflateInternal(inflater, R.layout.activity_translate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root has no parent layout params.
    return ViewDataBinding.<ActivityTranslateBinding>inflateInternal(inflater, R.layout.activity_translate, null, false, component);
  }

  public static ActivityTranslateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTranslateBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_translate, because the layout id selects the
    // binding type.
    return (ActivityTranslateBinding)bind(component, view, R.layout.activity_translate);
  }
}
