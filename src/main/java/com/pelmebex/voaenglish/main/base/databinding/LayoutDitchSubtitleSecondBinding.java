/*
 * Holds typed references to the views of the layout_ditch_subtitle_second layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate or bind overload without a component argument fetches DataBindingUtil's default
 * component and forwards to the matching overload that takes one. That overload calls
 * ViewDataBinding's inflateInternal or bind with this layout's resource id. A concrete subclass
 * fills every view field once, through the protected constructor, from the views found in the
 * layout, and callers then read the fields directly instead of calling findViewById.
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

public abstract class LayoutDitchSubtitleSecondBinding extends ViewDataBinding {
  /**
   * Like every other field here, the five card views are final and set only by the constructor.
   * The numeric suffixes follow the view ids rather than a sequence: for example, there is no
   * courseOutlineTitleTv2, and courseOutlineTitleTv10 is declared right after
   * courseOutlineTitleTv.
   */
  public final CustomBusinessCardView cardView1;

  public final CustomBusinessCardView cardView2;

  public final CustomBusinessCardView cardView3;

  public final CustomBusinessCardView cardView4;

  public final CustomBusinessCardView cardView5;

  public final TextView courseOutlineTitleTv;

  public final TextView courseOutlineTitleTv10;

  public final TextView courseOutlineTitleTv3;

  public final TextView courseOutlineTitleTv4;

  public final TextView courseOutlineTitleTv5;

  public final TextView courseOutlineTitleTv6;

  public final TextView courseOutlineTitleTv7;

  public final TextView courseOutlineTitleTv8;

  public final TextView courseOutlineTitleTv9;

  public final CustomQAView customQAView1;

  public final CustomQAView customQAView2;

  public final CustomQAView customQAView3;

  public final CustomQAView customQAView4;

  /**
   * The red marks are typed as plain View, so only View methods such as setVisibility are
   * reachable without a cast.
   */
  public final View redMark;

  public final View redMark2;

  public final View redMark3;

  public final TextView showAllBtn;

  public final TextView tvCourseOutlineTitle;

  public final TextView tvCourseOutlineTitle2;

  public final TextView tvCourseOutlineTitle3;

  public final TextView tvIntroductionContent;

  public final TextView tvIntroductionContent10;

  public final TextView tvIntroductionContent2;

  public final TextView tvIntroductionContent3;

  public final TextView tvIntroductionContent4;

  public final TextView tvIntroductionContent5;

  public final TextView tvIntroductionContent6;

  public final TextView tvIntroductionContent7;

  public final TextView tvIntroductionContent8;

  public final TextView tvIntroductionContent9;

  public final TextView tvIntroductionTitle;

  public final TextView tvIntroductionTitle2;

  /**
   * Parameters arrive in the same alphabetical order as the field declarations, not in the order
   * the views appear in the layout. A subclass must pass them in exactly this order, and because
   * most of them share the type TextView, a swapped pair would still compile but land in the wrong
   * fields. _localFieldCount tells the base class how many observable fields to track.
   */
  protected LayoutDitchSubtitleSecondBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomBusinessCardView cardView1, CustomBusinessCardView cardView2,
      CustomBusinessCardView cardView3, CustomBusinessCardView cardView4,
      CustomBusinessCardView cardView5, TextView courseOutlineTitleTv,
      TextView courseOutlineTitleTv10, TextView courseOutlineTitleTv3, TextView courseOutlineTitleTv4,
      TextView courseOutlineTitleTv5, TextView courseOutlineTitleTv6, TextView courseOutlineTitleTv7,
      TextView courseOutlineTitleTv8, TextView courseOutlineTitleTv9, CustomQAView customQAView1,
      CustomQAView customQAView2, CustomQAView customQAView3, CustomQAView customQAView4,
      View redMark, View redMark2, View redMark3, TextView showAllBtn, TextView tvCourseOutlineTitle,
      TextView tvCourseOutlineTitle2, TextView tvCourseOutlineTitle3,
      TextView tvIntroductionContent, TextView tvIntroductionContent10,
      TextView tvIntroductionContent2, TextView tvIntroductionContent3,
      TextView tvIntroductionContent4, TextView tvIntroductionContent5,
      TextView tvIntroductionContent6, TextView tvIntroductionContent7,
      TextView tvIntroductionContent8, TextView tvIntroductionContent9,
      TextView tvIntroductionTitle, TextView tvIntroductionTitle2) {
    // Base state is set up first; the assignments below only copy the references passed in and do
    // no view lookups.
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
   * Inflates a fresh copy of the layout. Per LayoutInflater rules, root supplies layout params for
   * the new top-level view and receives it as a child only when attachToRoot is true; with a null
   * root, attachToRoot has no effect.
   */
  @NonNull
  public static LayoutDitchSubtitleSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the component-taking variant that the plain overload above delegates to; it is marked
   * deprecated, so new callers should use the overload without a component.
   */
  @Deprecated
  @NonNull
  public static LayoutDitchSubtitleSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the generic result of inflateInternal to this type, so no
    // cast is needed here, unlike in bind below.
    return ViewDataBinding.<LayoutDitchSubtitleSecondBinding>inflateInternal(inflater, R.layout.layout_ditch_subtitle_second, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, which is the same as passing null and false, so the returned root
   * view has no parent layout params until it is added somewhere.
   */
  @NonNull
  public static LayoutDitchSubtitleSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDitchSubtitleSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDitchSubtitleSecondBinding>inflateInternal(inflater, R.layout.layout_ditch_subtitle_second, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one; view
   * should be the layout's root.
   */
  public static LayoutDitchSubtitleSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDitchSubtitleSecondBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, hence the cast to this type.
    return (LayoutDitchSubtitleSecondBinding)bind(component, view, R.layout.layout_ditch_subtitle_second);
  }
}
