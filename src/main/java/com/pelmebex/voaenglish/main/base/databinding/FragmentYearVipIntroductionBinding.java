/*
 * Exposes seven views of fragment_year_vip_introduction as final fields: four avatar images, the
 * introduction image and two text views. Static factories either inflate the layout or attach to a
 * view inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id. The concrete
 * subclass resolves the views and calls the protected constructor.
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

/**
 * Binding for fragment_year_vip_introduction: the introduction image, the learner avatars and
 * count, and the lesson count. It has no variables.
 */
public abstract class FragmentYearVipIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final ImageView avatar3;

  @NonNull
  public final ImageView avatar4;

  @NonNull
  public final ImageView briefImage;

  @NonNull
  public final TextView lessonNumberTv;

  @NonNull
  public final TextView usersTv;

  /**
   * The subclass passes the views in the parameter order here, so briefImage comes in fifth even
   * though its mapped slot is 7.
   */
  protected FragmentYearVipIntroductionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar1, ImageView avatar2, ImageView avatar3,
      ImageView avatar4, ImageView briefImage, TextView lessonNumberTv, TextView usersTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.briefImage = briefImage;
    this.lessonNumberTv = lessonNumberTv;
    this.usersTv = usersTv;
  }

  @NonNull
  public static FragmentYearVipIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds as its default, which is
    // null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentYearVipIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentYearVipIntroductionBinding>inflateInternal(inflater, R.layout.fragment_year_vip_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentYearVipIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentYearVipIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentYearVipIntroductionBinding>inflateInternal(inflater, R.layout.fragment_year_vip_introduction, null, false, component);
  }

  public static FragmentYearVipIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentYearVipIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create for the view, and the
    // result is cast to this type.
    return (FragmentYearVipIntroductionBinding)bind(component, view, R.layout.fragment_year_vip_introduction);
  }
}
