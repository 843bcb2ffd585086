/*
 * Exposes the FrameLayout of fragment_lesson_introduction, which holds the introduction fragment,
 * through a final field, along with static factories for inflating or binding that layout. Every
 * factory ends in a ViewDataBinding call keyed by R.layout.fragment_lesson_introduction, so the
 * library creates the concrete subclass. That subclass sets the field through the protected
 * constructor. Factories without a component pass DataBindingUtil's default one.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for fragment_lesson_introduction: the container the introduction fragment is placed in.
 * It has no variables.
 */
public abstract class FragmentLessonIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The subclass supplies the resolved container and a local field count. The container is fixed
   * for the life of the binding.
   */
  protected FragmentLessonIntroductionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static FragmentLessonIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component. attachToRoot decides whether the inflated view is
    // added to root or only sized by it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLessonIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells DataBindingUtil which binding class to build, and the result is returned
    // already typed.
    return ViewDataBinding.<FragmentLessonIntroductionBinding>inflateInternal(inflater, R.layout.fragment_lesson_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLessonIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLessonIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false gives a detached view with no parent layout params.
    return ViewDataBinding.<FragmentLessonIntroductionBinding>inflateInternal(inflater, R.layout.fragment_lesson_introduction, null, false, component);
  }

  public static FragmentLessonIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLessonIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_lesson_introduction, because the binding is
    // resolved by that layout id before the cast.
    return (FragmentLessonIntroductionBinding)bind(component, view, R.layout.fragment_lesson_introduction);
  }
}
