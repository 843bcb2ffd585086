package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelmebex.common.utils.SelectWordTextView;
import com.pelmebex.voaenglish.R;
import com.pelmebex.voaenglish.playlist.CirclePercentView;

/**
 * View holder for item_voa_cp: sixteen views found by id, with no variables.
 */
public abstract class ItemVoaCpBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View bgCpRecord;

  /**
   * One of three fields sharing the type CirclePercentView. Callers must pick the field by name,
   * since the type alone does not tell them apart.
   */
  @NonNull
  public final CirclePercentView cMyselfProgressBar;

  @NonNull
  public final CirclePercentView cPlayProgressBar;

  @NonNull
  public final CirclePercentView cRecordProgressBar;

  @NonNull
  public final ImageView ivAudioState;

  @NonNull
  public final ImageView ivHistoryPalyState;

  @NonNull
  public final LinearLayout llProcess;

  @NonNull
  public final RelativeLayout rlMyselfPlay;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlVideoPlay;

  @NonNull
  public final ImageView siMyselfImg;

  @NonNull
  public final TextView tvChina;

  @NonNull
  public final SelectWordTextView tvEnglish;

  @NonNull
  public final TextView tvFs;

  @NonNull
  public final TextView tvRecord;

  /**
   * The sixteen views are positional and in field order. Four RelativeLayouts, three ImageViews
   * and three CirclePercentViews share types, so a swap among them compiles and binds the wrong
   * view.
   */
  protected ItemVoaCpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgCpRecord,
      CirclePercentView cMyselfProgressBar,
      CirclePercentView cPlayProgressBar,
      CirclePercentView cRecordProgressBar,
      ImageView ivAudioState,
      ImageView ivHistoryPalyState,
      LinearLayout llProcess,
      RelativeLayout rlMyselfPlay,
      RelativeLayout rlRecord,
      RelativeLayout rlRoot,
      RelativeLayout rlVideoPlay,
      ImageView siMyselfImg,
      TextView tvChina,
      SelectWordTextView tvEnglish,
      TextView tvFs,
      TextView tvRecord) {
    // Each field is final and set once here, so a later rebind never replaces a view.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgCpRecord = bgCpRecord;
    this.cMyselfProgressBar = cMyselfProgressBar;
    this.cPlayProgressBar = cPlayProgressBar;
    this.cRecordProgressBar = cRecordProgressBar;
    this.ivAudioState = ivAudioState;
    this.ivHistoryPalyState = ivHistoryPalyState;
    this.llProcess = llProcess;
    this.rlMyselfPlay = rlMyselfPlay;
    this.rlRecord = rlRecord;
    this.rlRoot = rlRoot;
    this.rlVideoPlay = rlVideoPlay;
    this.siMyselfImg = siMyselfImg;
    this.tvChina = tvChina;
    this.tvEnglish = tvEnglish;
    this.tvFs = tvFs;
    this.tvRecord = tvRecord;
  }

  @NonNull
  public static ItemVoaCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_voa_cp, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemVoaCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<ItemVoaCpBinding>inflateInternal(inflater, R.layout.item_voa_cp, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoaCpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_voa_cp, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemVoaCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is returned detached.
    return ViewDataBinding.<ItemVoaCpBinding>inflateInternal(inflater, R.layout.item_voa_cp, null, false, component);
  }

  public static ItemVoaCpBinding bind(@NonNull View view) {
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
  public static ItemVoaCpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_voa_cp, as the result is cast to this type.
    return (ItemVoaCpBinding)bind(component, view, R.layout.item_voa_cp);
  }
}
