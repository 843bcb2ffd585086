/*
 * Holds typed references to the views of the layout_year_vip_subtitle_second layout: five business
 * card views, four Q&A views, three red marker views and a set of text views. It also gives the
 * static entry points that produce a binding. The inflate overloads build the view tree from that
 * layout through ViewDataBinding.inflateInternal, and the bind overloads attach to a tree that is
 * already inflated through ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overload that takes one. The
 * constructor only stores the views it is given by LayoutYearVipSubtitleSecondBindingImpl, and no
 * binding variables are declared, so callers read and change the views directly.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.CustomBusinessCardView;
import com.pelmebex.voaenglish.CustomQAView;
import com.pelmebex.voaenglish.main.base.R;

/**
 * Abstract so the Impl subclass can do the view lookup; every field is final and assigned once in
 * the constructor, so it refers to the same view for the whole life of the binding.
 */
public abstract class LayoutYearVipSubtitleSecondBinding extends ViewDataBinding {
  @NonNull
  public final CustomBusinessCardView cardView1;

  @NonNull
  public final CustomBusinessCardView cardView2;

  @NonNull
  public final CustomBusinessCardView cardView3;

  @NonNull
  public final CustomBusinessCardView cardView4;

  @NonNull
  public final CustomBusinessCardView cardView5;

  @NonNull
  public final TextView courseOutlineTitleTv;

  /**
   * The outline title series is courseOutlineTitleTv and then 3 through 10, so there is no
   * courseOutlineTitleTv2 field; the introduction content series has the same gap at 1.
   */
  @NonNull
  public final TextView courseOutlineTitleTv10;

  @NonNull
  public final TextView courseOutlineTitleTv3;

  @NonNull
  public final TextView courseOutlineTitleTv4;

  @NonNull
  public final TextView courseOutlineTitleTv5;

  @NonNull
  public final TextView courseOutlineTitleTv6;

  @NonNull
  public final TextView courseOutlineTitleTv7;

  @NonNull
  public final TextView courseOutlineTitleTv8;

  @NonNull
  public final TextView courseOutlineTitleTv9;

  @NonNull
  public final CustomQAView customQAView1;

  @NonNull
  public final CustomQAView customQAView2;

  @NonNull
  public final CustomQAView customQAView3;

  @NonNull
  public final CustomQAView customQAView4;

  /**
   * Typed only as View, so without a cast only the plain View API is available on the three red
   * marks.
   */
  @NonNull
  public final View redMark;

  @NonNull
  public final View redMark2;

  @NonNull
  public final View redMark3;

  /**
   * A TextView used as a button; this class sets no listener on it, so any click handling has to
   * be attached by the caller.
   */
  @NonNull
  public final TextView showAllBtn;

  @NonNull
  public final TextView tvCourseOutlineTitle;

  @NonNull
  public final TextView tvCourseOutlineTitle2;

  @NonNull
  public final TextView tvCourseOutlineTitle3;

  @NonNull
  public final TextView tvIntroductionContent;

  @NonNull
  public final TextView tvIntroductionContent10;

  @NonNull
  public final TextView tvIntroductionContent2;

  @NonNull
  public final TextView tvIntroductionContent3;

  @NonNull
  public final TextView tvIntroductionContent4;

  @NonNull
  public final TextView tvIntroductionContent5;

  @NonNull
  public final TextView tvIntroductionContent6;

  @NonNull
  public final TextView tvIntroductionContent7;

  @NonNull
  public final TextView tvIntroductionContent8;

  @NonNull
  public final TextView tvIntroductionContent9;

  @NonNull
  public final TextView tvIntroductionTitle;

  @NonNull
  public final TextView tvIntroductionTitle2;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the Impl subclass passes 0 because
   * nothing in the layout is observed. The Impl constructor passes its arguments positionally in
   * exactly this parameter order. Many neighbouring parameters share the TextView type, so
   * swapping two of them would still compile but would bind the wrong view to the field.
   */
  protected LayoutYearVipSubtitleSecondBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomBusinessCardView cardView1, CustomBusinessCardView cardView2,
      CustomBusinessCardView cardView3, CustomBusinessCardView cardView4,
      CustomBusinessCardView cardView5, TextView courseOutlineTitleTv, TextView courseOutlineTitleTv10,
      TextView courseOutlineTitleTv3, TextView courseOutlineTitleTv4, TextView courseOutlineTitleTv5,
      TextView courseOutlineTitleTv6, TextView courseOutlineTitleTv7, TextView courseOutlineTitleTv8,
      TextView courseOutlineTitleTv9, CustomQAView customQAView1, CustomQAView customQAView2,
      CustomQAView customQAView3, CustomQAView customQAView4, View redMark, View redMark2,
      View redMark3, TextView showAllBtn, TextView tvCourseOutlineTitle,
      TextView tvCourseOutlineTitle2, TextView tvCourseOutlineTitle3,
      TextView tvIntroductionContent, TextView tvIntroductionContent10,
      TextView tvIntroductionContent2, TextView tvIntroductionContent3,
      TextView tvIntroductionContent4, TextView tvIntroductionContent5,
      TextView tvIntroductionContent6, TextView tvIntroductionContent7,
      TextView tvIntroductionContent8, TextView tvIntroductionContent9,
      TextView tvIntroductionTitle, TextView tvIntroductionTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.courseOutlineTitleTv = courseOutlineTitleTv;
    this.courseOutlineTitleTv10 = courseOutlineTitleTv10;
    this.courseOutlineTitleTv3 = courseOutlineTitleTv3;
    this.courseOutlineTitleTv4 = courseOutlineTitleTv4;
    this.courseOutlineTitleTv5 = courseOutlineTitleTv5;
    this.courseOutlineTitleTv6 = courseOutlineTitleTv6;
    this.courseOutlineTitleTv7 = courseOutlineTitleTv7;
    this.courseOutlineTitleTv8 = courseOutlineTitleTv8;
    this.courseOutlineTitleTv9 = courseOutlineTitleTv9;
    this.customQAView1 = customQAView1;
    this.customQAView2 = customQAView2;
    this.customQAView3 = customQAView3;
    this.customQAView4 = customQAView4;
    this.redMark = redMark;
    this.redMark2 = redMark2;
    this.redMark3 = redMark3;
    this.showAllBtn = showAllBtn;
    this.tvCourseOutlineTitle = tvCourseOutlineTitle;
    this.tvCourseOutlineTitle2 = tvCourseOutlineTitle2;
    this.tvCourseOutlineTitle3 = tvCourseOutlineTitle3;
    this.tvIntroductionContent = tvIntroductionContent;
    this.tvIntroductionContent10 = tvIntroductionContent10;
    this.tvIntroductionContent2 = tvIntroductionContent2;
    this.tvIntroductionContent3 = tvIntroductionContent3;
    this.tvIntroductionContent4 = tvIntroductionContent4;
    this.tvIntroductionContent5 = tvIntroductionContent5;
    this.tvIntroductionContent6 = tvIntroductionContent6;
    this.tvIntroductionContent7 = tvIntroductionContent7;
    this.tvIntroductionContent8 = tvIntroductionContent8;
    this.tvIntroductionContent9 = tvIntroductionContent9;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvIntroductionTitle2 = tvIntroductionTitle2;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated view and does
   * not receive it as a child.
   */
  @NonNull
  public static LayoutYearVipSubtitleSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutYearVipSubtitleSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it; the
    // explicit type argument fixes the return type, so no cast is needed.
    return ViewDataBinding.<LayoutYearVipSubtitleSecondBinding>inflateInternal(inflater, R.layout.layout_year_vip_subtitle_second, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root gets no layout parameters from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutYearVipSubtitleSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutYearVipSubtitleSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the caller must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<LayoutYearVipSubtitleSecondBinding>inflateInternal(inflater, R.layout.layout_year_vip_subtitle_second, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout; the binding is built on that existing
   * tree instead of inflating a new one.
   */
  public static LayoutYearVipSubtitleSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutYearVipSubtitleSecondBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base ViewDataBinding type.
    return (LayoutYearVipSubtitleSecondBinding)bind(component, view, R.layout.layout_year_vip_subtitle_second);
  }
}
