/*
 * Binds the audio activity layout: the inflated views are collected into one indexed array, cast
 * into the typed fields of ActivityAudioBinding, and a single click listener is pushed onto
 * fourteen clickable views. Changes are tracked in a dirty-flag word. setOnClick or invalidateAll
 * marks a bit and requests a rebind, and executeBindings later reads and clears the flags, applies
 * the listener, and runs any binding already inflated from the PDF view stub.
 */
package com.pelmebex.voaenglish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmebex.voaenglish.R;
import com.pelmebex.voaenglish.playlist.CirclePercentView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class ActivityAudioBindingImpl extends ActivityAudioBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout view ids to array slots 15 to 35, the views that get no bound expression; slot 0
   * is the root and slots 1 to 14 are the views that later receive the click listener.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 15);
    sViewsWithIds.put(R.id.tv_yw, 16);
    sViewsWithIds.put(R.id.line2, 17);
    sViewsWithIds.put(R.id.tvCp, 18);
    sViewsWithIds.put(R.id.vipIcon, 19);
    sViewsWithIds.put(R.id.line, 20);
    sViewsWithIds.put(R.id.playerView, 21);
    sViewsWithIds.put(R.id.contentRv, 22);
    sViewsWithIds.put(R.id.pdfViewStub, 23);
    sViewsWithIds.put(R.id.ll_bottom, 24);
    sViewsWithIds.put(R.id.bline, 25);
    sViewsWithIds.put(R.id.bl2, 26);
    sViewsWithIds.put(R.id.tvPlayTime, 27);
    sViewsWithIds.put(R.id.audio_seekBar, 28);
    sViewsWithIds.put(R.id.tv_time, 29);
    sViewsWithIds.put(R.id.bottomLl, 30);
    sViewsWithIds.put(R.id.iv_mode, 31);
    sViewsWithIds.put(R.id.bgGrogressBar, 32);
    sViewsWithIds.put(R.id.progressBar, 33);
    sViewsWithIds.put(R.id.iv_play_state, 34);
    sViewsWithIds.put(R.id.sign_check_btn, 35);
  }

  /**
   * Starts with every bit set so the binding counts as pending before the first invalidateAll; bit
   * 0x1 means the click listener changed and bit 0x2 means a full rebind.
   */
  private long mDirtyFlags = -1L;

  public ActivityAudioBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 36 is the size of the bindings array, slots 0 through 35.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }

  private ActivityAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields because nothing observable is watched; each slot is cast by index, so a
    // slot holding another view type would throw ClassCastException.
    super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (SeekBar) bindings[28]
            , (View) bindings[32]
            , (RelativeLayout) bindings[26]
            , (View) bindings[25]
            , (LinearLayout) bindings[30]
            , (RecyclerView) bindings[22]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[10]
            , (ImageView) bindings[5]
            , (QMUIAlphaImageButton) bindings[1]
            , (ImageView) bindings[11]
            , (ImageView) bindings[31]
            , (ImageView) bindings[12]
            , (ImageView) bindings[34]
            , (ImageView) bindings[8]
            , (View) bindings[20]
            , (View) bindings[17]
            , (LinearLayout) bindings[24]
            , new ViewStubProxy((ViewStub) bindings[23])
            , (PlayerView) bindings[21]
            , (CirclePercentView) bindings[33]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[9]
            , (ImageView) bindings[6]
            , (TextView) bindings[35]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[13]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[27]
            , (TextView) bindings[29]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
    );
    // The root and slots 1 to 14 have their tags cleared once mapped, and setRootTag lets later
    // bind lookups on the root find this binding.
    this.aroot.setTag(null);
    this.cpRl.setTag(null);
    this.downloadTv.setTag(null);
    this.favoriteBtn.setTag(null);
    this.ivBack.setTag(null);
    this.ivDown.setTag(null);
    this.ivMore.setTag(null);
    this.ivUp.setTag(null);
    // Lets the stub proxy attach whatever it inflates later to this binding.
    this.pdfViewStub.setContainingBinding(this);
    this.rlMode.setTag(null);
    this.rlPlay.setTag(null);
    this.shareBtn.setTag(null);
    this.signCheckCloseBtn.setTag(null);
    this.todaySignLl.setTag(null);
    this.tvJt.setTag(null);
    this.tvPc.setTag(null);
    setRootTag(root);
    // Ensures the first executeBindings applies the listener, null included, even if setOnClick is
    // never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 1 is the onClick variable, the same id announced by notifyPropertyChanged; any other id
    // reports false.
    if (1 == variableId) {
      setOnClick((android.view.View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
    this.mOnClick = OnClick;
    synchronized (this) {
      // OR keeps a pending full-rebind bit instead of overwriting it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock, so a setter running during binding sets a
    // fresh bit for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClick = mOnClick;

    // Passes when either the listener bit or the full-rebind bit is set; after construction the
    // flags are 0x2, and 0x2 & 0x3 = 2, so all fourteen views get the listener.
    if ((dirtyFlags & 0x3L) != 0) {
      this.cpRl.setOnClickListener(onClick);
      this.downloadTv.setOnClickListener(onClick);
      this.favoriteBtn.setOnClickListener(onClick);
      this.ivBack.setOnClickListener(onClick);
      this.ivDown.setOnClickListener(onClick);
      this.ivMore.setOnClickListener(onClick);
      this.ivUp.setOnClickListener(onClick);
      this.rlMode.setOnClickListener(onClick);
      this.rlPlay.setOnClickListener(onClick);
      this.shareBtn.setOnClickListener(onClick);
      this.signCheckCloseBtn.setOnClickListener(onClick);
      this.todaySignLl.setOnClickListener(onClick);
      this.tvJt.setOnClickListener(onClick);
      this.tvPc.setOnClickListener(onClick);
    }
    // The stub has a binding only after it has been inflated; until then there is nothing to
    // execute.
    if (pdfViewStub.getBinding() != null) {
      executeBindingsOn(pdfViewStub.getBinding());
    }
  }
}
