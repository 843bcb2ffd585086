/*
 * Holds typed references to the 12 views of activity_foreign_press_quiz and provides static
 * factories that create an instance. The inflate overloads end in ViewDataBinding.inflateInternal
 * and the bind overloads end in ViewDataBinding.bind, both with
 * R.layout.activity_foreign_press_quiz. A concrete subclass looks up the views and hands them to
 * the protected constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for activity_foreign_press_quiz: the toolbar view, the scrolling question container with
 * its intro and result headers, loading and error views and the action and share buttons.
 */
public abstract class ActivityForeignPressQuizBinding extends ViewDataBinding {
  /**
   * Typed only as View rather than as a nested binding, so views inside it have to be found
   * through it by id.
   */
  @NonNull
  public final View includeToolbar;

  @NonNull
  public final LinearLayout questionsContainer;

  @NonNull
  public final Button quizActionButton;

  @NonNull
  public final ImageView quizArticleImage;

  @NonNull
  public final TextView quizArticleTitle;

  @NonNull
  public final TextView quizError;

  @NonNull
  public final TextView quizIntroLayout;

  /**
   * A ProgressBar, so show or hide it through the usual View visibility calls.
   */
  @NonNull
  public final ProgressBar quizLoading;

  @NonNull
  public final LinearLayout quizResultLayout;

  @NonNull
  public final NestedScrollView quizScrollView;

  @NonNull
  public final Button quizShareButton;

  @NonNull
  public final TextView quizShareTip;

  /**
   * The concrete subclass supplies each view here, already cast, in alphabetical field order;
   * every field is then fixed for the life of the binding.
   */
  protected ActivityForeignPressQuizBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View includeToolbar, LinearLayout questionsContainer,
      Button quizActionButton, ImageView quizArticleImage, TextView quizArticleTitle,
      TextView quizError, TextView quizIntroLayout, ProgressBar quizLoading,
      LinearLayout quizResultLayout, NestedScrollView quizScrollView, Button quizShareButton,
      TextView quizShareTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.questionsContainer = questionsContainer;
    this.quizActionButton = quizActionButton;
    this.quizArticleImage = quizArticleImage;
    this.quizArticleTitle = quizArticleTitle;
    this.quizError = quizError;
    this.quizIntroLayout = quizIntroLayout;
    this.quizLoading = quizLoading;
    this.quizResultLayout = quizResultLayout;
    this.quizScrollView = quizScrollView;
    this.quizShareButton = quizShareButton;
    this.quizShareTip = quizShareTip;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only provides layout parameters.
   */
  @NonNull
  public static ActivityForeignPressQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component. It is the one that calls inflateInternal with
   * a parent.
   */
  @NonNull
  @Deprecated
  public static ActivityForeignPressQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForeignPressQuizBinding>inflateInternal(inflater, R.layout.activity_foreign_press_quiz, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches the result to nothing.
   */
  @NonNull
  public static ActivityForeignPressQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityForeignPressQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForeignPressQuizBinding>inflateInternal(inflater, R.layout.activity_foreign_press_quiz, null, false, component);
  }

  /**
   * Wraps an already inflated activity_foreign_press_quiz root instead of inflating again.
   */
  public static ActivityForeignPressQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the lookup for this layout id returning an ActivityForeignPressQuizBinding.
   */
  @Deprecated
  public static ActivityForeignPressQuizBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForeignPressQuizBinding)bind(component, view, R.layout.activity_foreign_press_quiz);
  }
}
