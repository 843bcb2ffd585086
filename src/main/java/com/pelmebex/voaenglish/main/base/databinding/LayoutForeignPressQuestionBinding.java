/*
 * Gives typed access to the four views of layout_foreign_press_question (a title TextView, a
 * LinearLayout of options, an explanation TextView and a divider View) and provides static inflate
 * and bind factories for that layout. The factories without a component argument take
 * DataBindingUtil's default component and forward to the deprecated component-taking versions,
 * which pass the layout id to ViewDataBinding.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public abstract class LayoutForeignPressQuestionBinding extends ViewDataBinding {
  public final View questionDivider;

  public final TextView questionExplanation;

  /**
   * Typed as LinearLayout, so child views can be added to or removed from it without a cast.
   */
  public final LinearLayout questionOptions;

  public final TextView questionTitle;

  /**
   * The parameter order is divider, explanation, options, title, matching the field order.
   * questionExplanation and questionTitle share the type TextView, so swapping them would still
   * compile.
   */
  protected LayoutForeignPressQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View questionDivider, TextView questionExplanation,
      LinearLayout questionOptions, TextView questionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionDivider = questionDivider;
    this.questionExplanation = questionExplanation;
    this.questionOptions = questionOptions;
    this.questionTitle = questionTitle;
  }

  @NonNull
  public static LayoutForeignPressQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root gives the new view its layout params and receives it as a
    // child only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutForeignPressQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutForeignPressQuestionBinding>inflateInternal(inflater, R.layout.layout_foreign_press_question, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutForeignPressQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, the same as passing null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutForeignPressQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutForeignPressQuestionBinding>inflateInternal(inflater, R.layout.layout_foreign_press_question, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutForeignPressQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutForeignPressQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding.
    return (LayoutForeignPressQuestionBinding)bind(component, view, R.layout.layout_foreign_press_question);
  }
}
