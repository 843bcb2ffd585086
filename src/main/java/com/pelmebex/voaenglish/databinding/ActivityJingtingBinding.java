package com.pelmebex.voaenglish.databinding;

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
import com.pelmebex.voaenglish.R;

/**
 * Typed holder for the views of the activity_jingting layout. Each public field is set once in the
 * constructor and is never null afterwards.
 */
public abstract class ActivityJingtingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstCheckIv;

  @NonNull
  public final TextView goodFinishTv;

  @NonNull
  public final TextView jingtingNextTv;

  @NonNull
  public final TextView jingtingTv;

  @NonNull
  public final TextView leaveBtn;

  @NonNull
  public final ImageView menuLayoutIv;

  @NonNull
  public final LinearLayout nextLl;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final LinearLayout playLl;

  @NonNull
  public final View progressBg;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final View progressingV;

  @NonNull
  public final ImageView secondCheckIv;

  /**
   * The subclass passes views taken from its bindings array in exactly this order. Several
   * parameters share a type, so a swapped argument still compiles but puts the wrong view behind a
   * field.
   */
  protected ActivityJingtingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstCheckIv,
      TextView goodFinishTv,
      TextView jingtingNextTv,
      TextView jingtingTv,
      TextView leaveBtn,
      ImageView menuLayoutIv,
      LinearLayout nextLl,
      ImageView playIv,
      LinearLayout playLl,
      View progressBg,
      TextView progressTv,
      View progressingV,
      ImageView secondCheckIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCheckIv = firstCheckIv;
    this.goodFinishTv = goodFinishTv;
    this.jingtingNextTv = jingtingNextTv;
    this.jingtingTv = jingtingTv;
    this.leaveBtn = leaveBtn;
    this.menuLayoutIv = menuLayoutIv;
    this.nextLl = nextLl;
    this.playIv = playIv;
    this.playLl = playLl;
    this.progressBg = progressBg;
    this.progressTv = progressTv;
    this.progressingV = progressingV;
    this.secondCheckIv = secondCheckIv;
  }

  @NonNull
  public static ActivityJingtingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_jingting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityJingtingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_jingting and returns its binding. With attachToRoot false, root only
    // supplies layout params and the caller must add the view.
    return ViewDataBinding.<ActivityJingtingBinding>inflateInternal(inflater, R.layout.activity_jingting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJingtingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_jingting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityJingtingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJingtingBinding>inflateInternal(inflater, R.layout.activity_jingting, null, false, component);
  }

  public static ActivityJingtingBinding bind(@NonNull View view) {
    // The view passed in must be the root of an inflated activity_jingting. The cast below depends
    // on the binding that layout produces.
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
  public static ActivityJingtingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityJingtingBinding)bind(component, view, R.layout.activity_jingting);
  }
}
