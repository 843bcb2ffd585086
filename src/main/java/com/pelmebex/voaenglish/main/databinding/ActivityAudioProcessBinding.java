/*
 * Exposes the views of the activity_audio_process layout as public final fields: image and text
 * views, several RelativeLayout rows, divider views and two LinearLayout containers, plus one
 * bindable click listener. Callers create it with inflate, which builds the layout, or with bind,
 * which wraps a view tree already inflated from it. The subclass decides which views receive the
 * listener. The view fields are set once in the constructor and never reassigned.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.R;

public abstract class ActivityAudioProcessBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivZtdx;

  @NonNull
  public final ImageView jingtingFinishIv;

  @NonNull
  public final ImageView jingtingIv;

  /**
   * A clickable row: jingtingRl, printLl, rlLanguage, rlMode, rlTime, rlYs, rlZtdx and vTop are
   * the eight views that receive mOnClick in the implementation.
   */
  @NonNull
  public final RelativeLayout jingtingRl;

  /**
   * languageBackIv through languageBackIv5 are five separate image views with no binding logic
   * attached.
   */
  @NonNull
  public final ImageView languageBackIv;

  @NonNull
  public final ImageView languageBackIv2;

  @NonNull
  public final ImageView languageBackIv3;

  @NonNull
  public final ImageView languageBackIv4;

  @NonNull
  public final ImageView languageBackIv5;

  @NonNull
  public final TextView languageTv;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final TextView printCpTv;

  @NonNull
  public final ImageView printIv;

  @NonNull
  public final RelativeLayout printLl;

  /**
   * Held as a plain View, like topLn through topLn6, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View printLn;

  @NonNull
  public final TextView printTv;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlMode;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final RelativeLayout rlYs;

  @NonNull
  public final RelativeLayout rlZtdx;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView timerTv;

  @NonNull
  public final LinearLayout topLl;

  @NonNull
  public final View topLn;

  @NonNull
  public final View topLn2;

  @NonNull
  public final View topLn3;

  @NonNull
  public final View topLn4;

  @NonNull
  public final View topLn5;

  @NonNull
  public final View topLn6;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvZtdx;

  /**
   * A plain View that still receives the shared click listener.
   */
  @NonNull
  public final View vTop;

  @NonNull
  public final TextView ztdxTv;

  /**
   * One listener is shared by all clickable views; it receives the tapped View as its argument,
   * and that argument is how it tells them apart.
   */
  @Bindable
  protected OnClickListener mOnClick;

  /**
   * Parameters come in alphabetical order of field name, not layout order; the subclass passes
   * each slot in that order, so a mismatch would cast the wrong view or fail the cast.
   */
  protected ActivityAudioProcessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLanguage, ImageView ivMode, ImageView ivSpeed,
      ImageView ivTime, ImageView ivZtdx, ImageView jingtingFinishIv, ImageView jingtingIv,
      RelativeLayout jingtingRl, ImageView languageBackIv, ImageView languageBackIv2,
      ImageView languageBackIv3, ImageView languageBackIv4, ImageView languageBackIv5,
      TextView languageTv, LinearLayout llBottom, TextView modeTv, TextView printCpTv,
      ImageView printIv, RelativeLayout printLl, View printLn, TextView printTv,
      RelativeLayout rlLanguage, RelativeLayout rlMode, RelativeLayout rlTime, RelativeLayout rlYs,
      RelativeLayout rlZtdx, TextView speedTv, TextView timeTv, TextView timerTv, LinearLayout topLl,
      View topLn,
      View topLn2, View topLn3, View topLn4, View topLn5, View topLn6, TextView tvLanguage,
      TextView tvMode, TextView tvSpeed, TextView tvZtdx, View vTop, TextView ztdxTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLanguage = ivLanguage;
    this.ivMode = ivMode;
    this.ivSpeed = ivSpeed;
    this.ivTime = ivTime;
    this.ivZtdx = ivZtdx;
    this.jingtingFinishIv = jingtingFinishIv;
    this.jingtingIv = jingtingIv;
    this.jingtingRl = jingtingRl;
    this.languageBackIv = languageBackIv;
    this.languageBackIv2 = languageBackIv2;
    this.languageBackIv3 = languageBackIv3;
    this.languageBackIv4 = languageBackIv4;
    this.languageBackIv5 = languageBackIv5;
    this.languageTv = languageTv;
    this.llBottom = llBottom;
    this.modeTv = modeTv;
    this.printCpTv = printCpTv;
    this.printIv = printIv;
    this.printLl = printLl;
    this.printLn = printLn;
    this.printTv = printTv;
    this.rlLanguage = rlLanguage;
    this.rlMode = rlMode;
    this.rlTime = rlTime;
    this.rlYs = rlYs;
    this.rlZtdx = rlZtdx;
    this.speedTv = speedTv;
    this.timeTv = timeTv;
    this.timerTv = timerTv;
    this.topLl = topLl;
    this.topLn = topLn;
    this.topLn2 = topLn2;
    this.topLn3 = topLn3;
    this.topLn4 = topLn4;
    this.topLn5 = topLn5;
    this.topLn6 = topLn6;
    this.tvLanguage = tvLanguage;
    this.tvMode = tvMode;
    this.tvSpeed = tvSpeed;
    this.tvZtdx = tvZtdx;
    this.vTop = vTop;
    this.ztdxTv = ztdxTv;
  }

  /**
   * The implementation stores the listener, marks it dirty and schedules a rebind; views change on
   * the next pass, not during this call.
   */
  public abstract void setOnClick(@Nullable OnClickListener onClick);

  @Nullable
  public OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivityAudioProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is false the parent only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioProcessBinding>inflateInternal(inflater, R.layout.activity_audio_process, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioProcessBinding>inflateInternal(inflater, R.layout.activity_audio_process, null, false, component);
  }

  public static ActivityAudioProcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioProcessBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library finds for the view, so the view must come from
    // activity_audio_process.
    return (ActivityAudioProcessBinding)bind(component, view, R.layout.activity_audio_process);
  }
}
