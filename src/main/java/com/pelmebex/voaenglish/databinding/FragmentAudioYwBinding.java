/*
 * Exposes the thirteen views of the fragment_audio_yw layout, among them a SeekBar, a
 * RecyclerView, several ImageViews, a CirclePercentView from the playlist package and two
 * TextViews for time, plus a bindable click listener. A concrete subclass supplies the views
 * through the protected constructor and implements setOnClick, storing the listener in mOnClick,
 * which getOnClick reads back. Every static inflate and bind overload resolves to
 * R.layout.fragment_audio_yw and uses DataBindingUtil's default component when none is passed.
 */
package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmebex.voaenglish.R;
import com.pelmebex.voaenglish.playlist.CirclePercentView;

public abstract class FragmentAudioYwBinding extends ViewDataBinding {
  @NonNull
  public final SeekBar audioSeekBar;

  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * This is a CirclePercentView from the playlist package, not an Android ProgressBar, so
   * ProgressBar methods do not apply to it.
   */
  @NonNull
  public final CirclePercentView progressBar;

  @NonNull
  public final RelativeLayout rlMode;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Null until setOnClick runs; which views receive it depends on the subclass.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * The thirteen views arrive in alphabetical field order after the three base-class arguments,
   * and each is stored once in its final field.
   */
  protected FragmentAudioYwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar audioSeekBar, RecyclerView contentRv, ImageView ivDown, ImageView ivMode,
      ImageView ivMore, ImageView ivPlayState, ImageView ivUp, LinearLayout llBottom,
      CirclePercentView progressBar, RelativeLayout rlMode, RelativeLayout rlPlay,
      TextView tvPlayTime, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioSeekBar = audioSeekBar;
    this.contentRv = contentRv;
    this.ivDown = ivDown;
    this.ivMode = ivMode;
    this.ivMore = ivMore;
    this.ivPlayState = ivPlayState;
    this.ivUp = ivUp;
    this.llBottom = llBottom;
    this.progressBar = progressBar;
    this.rlMode = rlMode;
    this.rlPlay = rlPlay;
    this.tvPlayTime = tvPlayTime;
    this.tvTime = tvTime;
  }

  /**
   * The subclass decides whether storing the listener also schedules a rebind that pushes it onto
   * views.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static FragmentAudioYwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so most callers need only the inflater,
    // parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioYwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_audio_yw, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAudioYwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioYwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // container.
    return ViewDataBinding.<FragmentAudioYwBinding>inflateInternal(inflater, R.layout.fragment_audio_yw, null, false, component);
  }

  @NonNull
  public static FragmentAudioYwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioYwBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an inflated fragment_audio_yw tree.
    return (FragmentAudioYwBinding)bind(component, view, R.layout.fragment_audio_yw);
  }
}
