/*
 * Holds typed references to the six views of activity_lesson_task and provides static factories to
 * create an instance. The inflate overloads reach ViewDataBinding.inflateInternal and the bind
 * overloads reach ViewDataBinding.bind, each with R.layout.activity_lesson_task. A concrete
 * subclass looks up the views and passes them to the protected constructor. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.TaskItemView;
import com.pelmebex.voaenglish.main.base.R;

/**
 * Binding for activity_lesson_task: the toolbar view, course image and title, and the three task
 * rows (read, notes, exercise). It has no variables.
 */
public abstract class ActivityLessonTaskBinding extends ViewDataBinding {
  /**
   * Typed only as View, so views inside it must be found through it by id.
   */
  @NonNull
  public final View includeToolbar;

  @NonNull
  public final ImageView ivCourseImage;

  /**
   * TaskItemView is the app's own view class; the layout must use it for all three task ids, or
   * the casts in the concrete binding fail.
   */
  @NonNull
  public final TaskItemView taskExerciseView;

  @NonNull
  public final TaskItemView taskNoteView;

  @NonNull
  public final TaskItemView taskReadView;

  @NonNull
  public final TextView titleTv;

  /**
   * Views arrive in alphabetical field order from the concrete subclass and are fixed from then
   * on.
   */
  protected ActivityLessonTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View includeToolbar, ImageView ivCourseImage, TaskItemView taskExerciseView,
      TaskItemView taskNoteView, TaskItemView taskReadView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.ivCourseImage = ivCourseImage;
    this.taskExerciseView = taskExerciseView;
    this.taskNoteView = taskNoteView;
    this.taskReadView = taskReadView;
    this.titleTv = titleTv;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityLessonTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes a component and calls inflateInternal with a parent.
   */
  @NonNull
  @Deprecated
  public static ActivityLessonTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLessonTaskBinding>inflateInternal(inflater, R.layout.activity_lesson_task, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches to nothing.
   */
  @NonNull
  public static ActivityLessonTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Null root and attachToRoot false go straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityLessonTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLessonTaskBinding>inflateInternal(inflater, R.layout.activity_lesson_task, null, false, component);
  }

  /**
   * Wraps an existing root of this layout instead of inflating again.
   */
  public static ActivityLessonTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects the lookup for this layout id to return an ActivityLessonTaskBinding.
   */
  @Deprecated
  public static ActivityLessonTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLessonTaskBinding)bind(component, view, R.layout.activity_lesson_task);
  }
}
