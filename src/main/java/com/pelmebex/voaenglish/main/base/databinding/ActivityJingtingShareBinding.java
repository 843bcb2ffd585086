/*
 * Holds typed references to the nine views of activity_jingting_share and provides static
 * factories to create an instance. inflate goes through ViewDataBinding.inflateInternal and bind
 * goes through ViewDataBinding.bind, both with R.layout.activity_jingting_share. A concrete
 * subclass looks up the views and passes them to the protected constructor. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for activity_jingting_share: the share card (cover, avatar, name and check-in counts),
 * the close image and the share button. It has no variables.
 */
public abstract class ActivityJingtingShareBinding extends ViewDataBinding {
  /**
   * Every view field is final, non-null by annotation and set once in the constructor.
   */
  @NonNull
  public final TextView leijiTv;

  @NonNull
  public final TextView lianxuTv;

  /**
   * Typed as TextView, not Button, so it takes clicks through a View click listener like any view.
   */
  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final ImageView shareCloseIv;

  @NonNull
  public final ImageView sharePIv;

  /**
   * A LinearLayout distinct from the layout root, so it can be addressed on its own, for example
   * when drawing or measuring just this part.
   */
  @NonNull
  public final LinearLayout shareRoot;

  @NonNull
  public final ImageView shareTopIv;

  @NonNull
  public final TextView shareUserName;

  @NonNull
  public final TextView todayWordCountTv;

  /**
   * Parameters arrive in alphabetical field order from the concrete subclass, which passes 0 for
   * the local field count.
   */
  protected ActivityJingtingShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leijiTv, TextView lianxuTv, TextView shareBtn, ImageView shareCloseIv,
      ImageView sharePIv, LinearLayout shareRoot, ImageView shareTopIv, TextView shareUserName,
      TextView todayWordCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leijiTv = leijiTv;
    this.lianxuTv = lianxuTv;
    this.shareBtn = shareBtn;
    this.shareCloseIv = shareCloseIv;
    this.sharePIv = sharePIv;
    this.shareRoot = shareRoot;
    this.shareTopIv = shareTopIv;
    this.shareUserName = shareUserName;
    this.todayWordCountTv = todayWordCountTv;
  }

  /**
   * Uses the default component. With attachToRoot false, root only lends layout parameters.
   */
  @NonNull
  public static ActivityJingtingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes a component and calls inflateInternal with the given parent.
   */
  @NonNull
  @Deprecated
  public static ActivityJingtingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJingtingShareBinding>inflateInternal(inflater, R.layout.activity_jingting_share, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the new view is attached to nothing.
   */
  @NonNull
  public static ActivityJingtingShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityJingtingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJingtingShareBinding>inflateInternal(inflater, R.layout.activity_jingting_share, null, false, component);
  }

  /**
   * Wraps an already inflated root of this layout.
   */
  public static ActivityJingtingShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes that the lookup for this layout id gives an ActivityJingtingShareBinding.
   */
  @Deprecated
  public static ActivityJingtingShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityJingtingShareBinding)bind(component, view, R.layout.activity_jingting_share);
  }
}
