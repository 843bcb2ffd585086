/*
 * Holds typed references to the 22 views of the activity_exam layout and provides static factories
 * that inflate the layout or attach to an already inflated one. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_exam, and each bind overload ends in
 * ViewDataBinding.bind with the same layout id. Either path yields an instance of a concrete
 * subclass that looks up every view and passes them to the protected constructor. Overloads
 * without a component argument fill it in with DataBindingUtil.getDefaultComponent().
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for activity_exam: progress bar, question texts, the option, fill-in and word-bank lists,
 * the error-correction input, the summary list and the bottom bar. It has no variables.
 */
public abstract class ActivityExamBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomBar;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final LinearLayout cardOptions;

  /**
   * Typed as the Material TextInputEditText, so callers can use its API on this field without a
   * cast.
   */
  @NonNull
  public final TextInputEditText etErrorAnswer;

  @NonNull
  public final LinearLayout fillContainer;

  @NonNull
  public final ImageView firstCheckIv;

  @NonNull
  public final ImageView leaveBtn;

  /**
   * Declared only as View, so only View methods are available on this field and progressingV
   * without a cast.
   */
  @NonNull
  public final View progressBg;

  @NonNull
  public final View progressingV;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ImageView secondCheckIv;

  @NonNull
  public final TextView shareTip;

  @NonNull
  public final RecyclerView summaryRv;

  @NonNull
  public final RecyclerView tableRvFill;

  @NonNull
  public final RecyclerView tableRvFillOption;

  @NonNull
  public final RecyclerView tableRvOption;

  @NonNull
  public final TextInputLayout tilErrorAnswer;

  @NonNull
  public final TextView tvChoiceExplain;

  @NonNull
  public final TextView tvQuestionEn;

  @NonNull
  public final TextView tvRightCount;

  @NonNull
  public final TextView tvType;

  /**
   * The concrete subclass calls this with views it has already looked up. _localFieldCount is the
   * number of observable fields the binding tracks, and ActivityExamBindingImpl passes 0.
   */
  protected ActivityExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomBar, Button btnNext, Button btnPrev, LinearLayout cardOptions,
      TextInputEditText etErrorAnswer, LinearLayout fillContainer, ImageView firstCheckIv,
      ImageView leaveBtn, View progressBg, View progressingV, NestedScrollView scroll,
      ImageView secondCheckIv, TextView shareTip, RecyclerView summaryRv, RecyclerView tableRvFill,
      RecyclerView tableRvFillOption, RecyclerView tableRvOption, TextInputLayout tilErrorAnswer,
      TextView tvChoiceExplain, TextView tvQuestionEn, TextView tvRightCount, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.cardOptions = cardOptions;
    this.etErrorAnswer = etErrorAnswer;
    this.fillContainer = fillContainer;
    this.firstCheckIv = firstCheckIv;
    this.leaveBtn = leaveBtn;
    this.progressBg = progressBg;
    this.progressingV = progressingV;
    this.scroll = scroll;
    this.secondCheckIv = secondCheckIv;
    this.shareTip = shareTip;
    this.summaryRv = summaryRv;
    this.tableRvFill = tableRvFill;
    this.tableRvFillOption = tableRvFillOption;
    this.tableRvOption = tableRvOption;
    this.tilErrorAnswer = tilErrorAnswer;
    this.tvChoiceExplain = tvChoiceExplain;
    this.tvQuestionEn = tvQuestionEn;
    this.tvRightCount = tvRightCount;
    this.tvType = tvType;
  }

  /**
   * Inflates under root with the default component. When attachToRoot is false, root only supplies
   * layout parameters and the new view is not added to it.
   */
  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. The three-argument inflate forwards
   * here.
   */
  @NonNull
  @Deprecated
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExamBinding>inflateInternal(inflater, R.layout.activity_exam, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root gets no layout parameters from a parent and is
   * attached to nothing.
   */
  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls inflateInternal directly with a null root and attachToRoot false, the same as the
   * overload above but with the component chosen by the caller.
   */
  @NonNull
  @Deprecated
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExamBinding>inflateInternal(inflater, R.layout.activity_exam, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_exam instead of inflating a new one. The view is
   * expected to be that layout's root.
   */
  public static ActivityExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes that the lookup for R.layout.activity_exam yields an ActivityExamBinding.
   */
  @Deprecated
  public static ActivityExamBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExamBinding)bind(component, view, R.layout.activity_exam);
  }
}
