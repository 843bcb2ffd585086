package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.pelmebex.common.ui.widget.HomeButtonView;
import com.pelmebex.voaenglish.R;

/**
 * Typed holder for the views of the fragment_voa_english layout: a ViewPager2 and three
 * HomeButtonViews. Each field is set once and never null.
 */
public abstract class FragmentVoaEnglishBinding extends ViewDataBinding {
  @NonNull
  public final HomeButtonView homeBtn;

  @NonNull
  public final ViewPager2 mainViewpager;

  @NonNull
  public final HomeButtonView meBtn;

  @NonNull
  public final HomeButtonView paidBtn;

  /**
   * The subclass passes views in this order. The three HomeButtonView parameters share a type, so
   * swapping them still compiles but mislabels the buttons.
   */
  protected FragmentVoaEnglishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeButtonView homeBtn,
      ViewPager2 mainViewpager,
      HomeButtonView meBtn,
      HomeButtonView paidBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBtn = homeBtn;
    this.mainViewpager = mainViewpager;
    this.meBtn = meBtn;
    this.paidBtn = paidBtn;
  }

  @NonNull
  public static FragmentVoaEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_voa_english, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVoaEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_voa_english. With attachToRoot false, root only supplies layout params and
    // the caller must add the view.
    return ViewDataBinding.<FragmentVoaEnglishBinding>inflateInternal(inflater, R.layout.fragment_voa_english, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoaEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_voa_english, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVoaEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVoaEnglishBinding>inflateInternal(inflater, R.layout.fragment_voa_english, null, false, component);
  }

  public static FragmentVoaEnglishBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_voa_english for the cast below to hold.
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
  public static FragmentVoaEnglishBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVoaEnglishBinding)bind(component, view, R.layout.fragment_voa_english);
  }
}
