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
import androidx.databinding.ViewStubProxy;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmebex.voaenglish.R;
import com.pelmebex.voaenglish.playlist.CirclePercentView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * Binding for R.layout.activity_audio. Every field is a view found in that layout and is assigned
 * once, in the constructor. Only the onClick variable can be bound. Subclasses decide how it is
 * applied through setOnClick.
 */
public abstract class ActivityAudioBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout aroot;
  @NonNull
  public final SeekBar audioSeekBar;
  @NonNull
  public final View bgGrogressBar;
  @NonNull
  public final RelativeLayout bl2;
  @NonNull
  public final View bline;
  @NonNull
  public final LinearLayout bottomLl;
  @NonNull
  public final RecyclerView contentRv;
  @NonNull
  public final RelativeLayout cpRl;
  @NonNull
  public final TextView downloadTv;
  @NonNull
  public final ImageView favoriteBtn;
  @NonNull
  public final QMUIAlphaImageButton ivBack;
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
  public final View line;
  @NonNull
  public final View line2;
  @NonNull
  public final LinearLayout llBottom;
  @NonNull
  public final ViewStubProxy pdfViewStub;
  @NonNull
  public final PlayerView playerView;
  @NonNull
  public final CirclePercentView progressBar;
  @NonNull
  public final RelativeLayout rlMode;
  @NonNull
  public final RelativeLayout rlPlay;
  @NonNull
  public final ImageView shareBtn;
  @NonNull
  public final TextView signCheckBtn;
  @NonNull
  public final ImageView signCheckCloseBtn;
  @NonNull
  public final LinearLayout todaySignLl;
  @NonNull
  public final RelativeLayout toolbar;
  @NonNull
  public final TextView tvCp;
  @NonNull
  public final TextView tvJt;
  @NonNull
  public final TextView tvPc;
  @NonNull
  public final TextView tvPlayTime;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvYw;
  @NonNull
  public final TextView vipIcon;
  /**
   * The one bindable variable. It may be null, and it is read when bindings execute rather than
   * when it is set.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  /**
   * _localFieldCount is the number of observable fields tracked by the base class. The view
   * parameters must arrive in this exact order, since each one is stored into the field of the
   * same name.
   */
  protected ActivityAudioBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout aroot
          , SeekBar audioSeekBar, View bgGrogressBar, RelativeLayout bl2, View bline, LinearLayout bottomLl
          , RecyclerView contentRv, RelativeLayout cpRl, TextView downloadTv, ImageView favoriteBtn, QMUIAlphaImageButton ivBack
          , ImageView ivDown, ImageView ivMode, ImageView ivMore, ImageView ivPlayState, ImageView ivUp, View line, View line2
          , LinearLayout llBottom, ViewStubProxy pdfViewStub, PlayerView playerView, CirclePercentView progressBar
          , RelativeLayout rlMode, RelativeLayout rlPlay, ImageView shareBtn, TextView signCheckBtn, ImageView signCheckCloseBtn
          , LinearLayout todaySignLl, RelativeLayout toolbar, TextView tvCp, TextView tvJt, TextView tvPc, TextView tvPlayTime, TextView tvTime, TextView tvYw, TextView vipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aroot = aroot;
    this.audioSeekBar = audioSeekBar;
    this.bgGrogressBar = bgGrogressBar;
    this.bl2 = bl2;
    this.bline = bline;
    this.bottomLl = bottomLl;
    this.contentRv = contentRv;
    this.cpRl = cpRl;
    this.downloadTv = downloadTv;
    this.favoriteBtn = favoriteBtn;
    this.ivBack = ivBack;
    this.ivDown = ivDown;
    this.ivMode = ivMode;
    this.ivMore = ivMore;
    this.ivPlayState = ivPlayState;
    this.ivUp = ivUp;
    this.line = line;
    this.line2 = line2;
    this.llBottom = llBottom;
    // A ViewStubProxy rather than a view: the stub may not be inflated yet, so the layout it holds
    // can be absent.
    this.pdfViewStub = pdfViewStub;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.rlMode = rlMode;
    this.rlPlay = rlPlay;
    this.shareBtn = shareBtn;
    this.signCheckBtn = signCheckBtn;
    this.signCheckCloseBtn = signCheckCloseBtn;
    this.todaySignLl = todaySignLl;
    this.toolbar = toolbar;
    this.tvCp = tvCp;
    this.tvJt = tvJt;
    this.tvPc = tvPc;
    this.tvPlayTime = tvPlayTime;
    this.tvTime = tvTime;
    this.tvYw = tvYw;
    this.vipIcon = vipIcon;
  }

  /**
   * Returns the last listener given to setOnClick. It is null until one is set.
   */
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @param inflater     The LayoutInflater of the parent view to which this layout will be added.
   * @param root         The parent view to which this layout will be added.
   * @param attachToRoot true if this layout should be attached to the root, false otherwise.
   * @param component    The DataBindingComponent whose getters will be used to
   *                     supply explicit dependencies for binding methods that have an @BindingAdapter.
   * @return The ViewDataBinding corresponding to the inflated layout.
   * @deprecated prefer {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
          root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_audio and builds its binding. If attachToRoot is true, the new layout is
    // added to root.
    return ViewDataBinding.<ActivityAudioBinding>inflateInternal(inflater, R.layout.activity_audio, root
            , attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable
          ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null, for any binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @param inflater  The LayoutInflater used to inflate the View.
   * @param component The DataBindingComponent whose getters will be used to
   *                  supply explicit dependencies for binding methods that have an @BindingAdapter.
   * @return The ViewDataBinding corresponding to the inflated layout.
   * @deprecated prefer {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable
          Object component) {
    // Passes a null parent and no attaching. Layout params that a parent would supply are
    // therefore not applied to the root view.
    return ViewDataBinding.<ActivityAudioBinding>inflateInternal(inflater, R.layout.activity_audio, null, false, component);
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, but uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  /**
   * Binds a view that is already inflated. The view must come from activity_audio, because the
   * lookup is keyed by that layout id.
   */
  public static ActivityAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @param view      The view corresponding to this binding
   * @param component The DataBindingComponent whose getters will be used to
   *                  supply explicit dependencies for binding methods that have an @BindingAdapter.
   * @deprecated prefer {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this layout id being an ActivityAudioBinding.
    return (ActivityAudioBinding) bind(component, view, R.layout.activity_audio);
  }

  /**
   * Implementations store the listener, mark it dirty and request a rebind. Listeners are attached
   * to the views later, not at once.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);
}
