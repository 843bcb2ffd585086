package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.pelmebex.voaenglish.R;
import com.pelmebex.voaenglish.playlist.PlayListView;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Typed holder for the views of the fragment_voa_special_english layout: a QMUITopBar, a
 * ViewPager2, a PlayListView and a RelativeLayout.
 */
public abstract class FragmentVoaSpecialEnglishBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBar includeToolbar;

  @NonNull
  public final ViewPager2 mainViewpager;

  @NonNull
  public final PlayListView playListView;

  @NonNull
  public final RelativeLayout voaRoot;

  /**
   * The subclass passes views in exactly this order. The fields are set once here and never
   * change.
   */
  protected FragmentVoaSpecialEnglishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUITopBar includeToolbar,
      ViewPager2 mainViewpager,
      PlayListView playListView,
      RelativeLayout voaRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.mainViewpager = mainViewpager;
    this.playListView = playListView;
    this.voaRoot = voaRoot;
  }

  @NonNull
  public static FragmentVoaSpecialEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_voa_special_english, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVoaSpecialEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_voa_special_english. With attachToRoot false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentVoaSpecialEnglishBinding>inflateInternal(inflater, R.layout.fragment_voa_special_english, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoaSpecialEnglishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_voa_special_english, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVoaSpecialEnglishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVoaSpecialEnglishBinding>inflateInternal(inflater, R.layout.fragment_voa_special_english, null, false, component);
  }

  public static FragmentVoaSpecialEnglishBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_voa_special_english for the cast below to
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
  public static FragmentVoaSpecialEnglishBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVoaSpecialEnglishBinding)bind(component, view, R.layout.fragment_voa_special_english);
  }
}
