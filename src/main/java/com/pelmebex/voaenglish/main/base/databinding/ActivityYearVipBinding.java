/*
 * Holds final, typed references to the thirteen views of activity_year_vip and provides static
 * factories that inflate or bind that layout. Every factory ends in a ViewDataBinding call keyed
 * by R.layout.activity_year_vip. DataBindingUtil then creates the concrete subclass, which fills
 * these fields through the protected constructor, so callers obtain instances only through inflate
 * or bind. The overloads that take no component pass DataBindingUtil's default component, and the
 * overloads that do take one are deprecated.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for activity_year_vip: the toolbar view, the course header, the tab layout with its
 * ViewPager2 and the buy bar. It has no variables.
 */
public abstract class ActivityYearVipBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final LinearLayout courseInfoLayout;

  @NonNull
  public final ImageView ditchIconIv;

  @NonNull
  public final ImageView extr;

  @NonNull
  public final LinearLayout headerSub;

  @NonNull
  public final View includeToolbar;

  @NonNull
  public final TextView lessonNumberTv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * This receives views the subclass has already resolved, one argument per field, in field
   * declaration order. The local field count is how many observables the binding watches, and it
   * is 0 for this layout. Each field is assigned once here and never changes.
   */
  protected ActivityYearVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBuy, LinearLayout buyLayout, LinearLayout courseInfoLayout, ImageView ditchIconIv,
      ImageView extr, LinearLayout headerSub, View includeToolbar, TextView lessonNumberTv,
      TabLayout tabLayout, TextView title, TextView tvCurrentPrice, TextView tvOriginalPrice,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.buyLayout = buyLayout;
    this.courseInfoLayout = courseInfoLayout;
    this.ditchIconIv = ditchIconIv;
    this.extr = extr;
    this.headerSub = headerSub;
    this.includeToolbar = includeToolbar;
    this.lessonNumberTv = lessonNumberTv;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.viewPager = viewPager;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When it is false, root only
   * supplies layout params and may be null.
   */
  @NonNull
  public static ActivityYearVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYearVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which picks the binding class
    // registered for this layout id.
    return ViewDataBinding.<ActivityYearVipBinding>inflateInternal(inflater, R.layout.activity_year_vip, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent, so the root view gets no layout params from a container and is
   * not attached to one.
   */
  @NonNull
  public static ActivityYearVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYearVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag make this the detached form used by the single-argument
    // overload.
    return ViewDataBinding.<ActivityYearVipBinding>inflateInternal(inflater, R.layout.activity_year_vip, null, false, component);
  }

  /**
   * This is for a view that was already inflated from activity_year_vip, such as a content view
   * set elsewhere.
   */
  public static ActivityYearVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYearVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id on the given view, and the result is
    // cast to this type.
    return (ActivityYearVipBinding)bind(component, view, R.layout.activity_year_vip);
  }
}
