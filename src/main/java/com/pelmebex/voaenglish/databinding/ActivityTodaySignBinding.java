/*
 * Exposes the ten views of the activity_today_sign layout, among them a MaterialCalendarView, an
 * SVGAImageView and several TextViews, plus a bindable click listener field. The concrete subclass
 * calls the protected constructor with the views it found and implements setOnClick, while
 * getOnClick returns whatever is stored in mOnClick. Every static inflate and bind overload
 * resolves to R.layout.activity_today_sign, using DataBindingUtil's default component when the
 * caller gives none.
 */
package com.pelmebex.voaenglish.databinding;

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

import com.pelmebex.voaenglish.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public abstract class ActivityTodaySignBinding extends ViewDataBinding {
  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final ImageView signCheckCloseBtn;

  @NonNull
  public final TextView signFinishTv;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final TextView todayArticleTv;

  @NonNull
  public final TextView todayNumTv;

  @NonNull
  public final TextView todaySignFinishBtn;

  @NonNull
  public final TextView todaySignShareBtn;

  @NonNull
  public final TextView todayStudyTv;

  /**
   * Written by the subclass's setOnClick and null until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * Views arrive in alphabetical field order, not slot order; the subclass picks each one from its
   * own slot in the bindings array.
   */
  protected ActivityTodaySignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View animView, MaterialCalendarView calendarView, ImageView signCheckCloseBtn,
      TextView signFinishTv, SVGAImageView svgaView, TextView todayArticleTv, TextView todayNumTv,
      TextView todaySignFinishBtn, TextView todaySignShareBtn, TextView todayStudyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animView = animView;
    this.calendarView = calendarView;
    this.signCheckCloseBtn = signCheckCloseBtn;
    this.signFinishTv = signFinishTv;
    this.svgaView = svgaView;
    this.todayArticleTv = todayArticleTv;
    this.todayNumTv = todayNumTv;
    this.todaySignFinishBtn = todaySignFinishBtn;
    this.todaySignShareBtn = todaySignShareBtn;
    this.todayStudyTv = todayStudyTv;
  }

  /**
   * Abstract, so the concrete binding decides whether storing a listener also marks the binding
   * dirty.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityTodaySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so most callers need only the inflater,
    // parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTodaySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_today_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTodaySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTodaySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // container.
    return ViewDataBinding.<ActivityTodaySignBinding>inflateInternal(inflater, R.layout.activity_today_sign, null, false, component);
  }

  @NonNull
  public static ActivityTodaySignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTodaySignBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_today_sign tree for the cast to hold.
    return (ActivityTodaySignBinding)bind(component, view, R.layout.activity_today_sign);
  }
}
