/*
 * Binds activity_audio_process: it maps 43 view slots into the typed fields and applies one click
 * listener to eight views. It has no included layouts and no observed fields, so its only state is
 * mDirtyFlags, guarded by synchronized(this). setOnClick and invalidateAll set bits and schedule a
 * pass; executeBindings reads and clears the mask before touching views. So views change only on
 * the binding pass, never in the setter call.
 */
package com.pelmebex.voaenglish.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAudioProcessBindingImpl extends ActivityAudioProcessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings gets null for includes.
        sIncludes = null;
        // Slots 8 to 42 are found by id; slots 0 to 7 (the root, vTop, printLl, jingtingRl,
        // rlMode, rlTime, rlYs, rlZtdx) are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.ll_bottom, 8);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.print_iv, 9);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.print_tv, 10);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.jingting_iv, 11);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.jingting_finish_iv, 12);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.print_cp_tv, 13);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.print_ln, 14);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.topLn, 15);
        // rl_language is found by id at slot 16, although it also receives the click listener.
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.rl_language, 16);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.iv_language, 17);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.languageTv, 18);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.tv_language, 19);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.languageBackIv, 20);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.topLn2, 21);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.iv_mode, 22);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.modeTv, 23);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.tv_mode, 24);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.languageBackIv2, 25);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.topLn3, 26);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.iv_time, 27);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.timeTv, 28);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.timer_tv, 29);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.languageBackIv3, 30);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.topLn4, 31);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.iv_speed, 32);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.speedTv, 33);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.tv_speed, 34);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.languageBackIv4, 35);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.topLn5, 36);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.iv_ztdx, 37);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.ztdxTv, 38);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.tv_ztdx, 39);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.languageBackIv5, 40);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.topLn6, 41);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.top_ll, 42);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The public constructor walks the view tree once; the private one only casts the resulting
     * slots.
     */
    public ActivityAudioProcessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 entries: slots 0 through 42.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityAudioProcessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange can return false for
        // everything. Arguments follow the base constructor's alphabetical order, so slot numbers
        // jump around; for example ivLanguage comes from slot 17 and vTop from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[42]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[41]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[38]
            );
        // Views found by tag have their tags cleared once captured; rlLanguage is absent here
        // because it was found by id.
        this.jingtingRl.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.printLl.setTag(null);
        this.rlMode.setTag(null);
        this.rlTime.setTag(null);
        this.rlYs.setTag(null);
        this.rlZtdx.setTag(null);
        this.vTop.setTag(null);
        // Links the root view to this binding so a later bind call on it can find this instance.
        setRootTag(root);
        // Schedules the first pass, which applies the listener; it is null until setOnClick runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it replaces the initial all-ones mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of onClick
        if (1 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            // Any other id is reported as not handled, so callers know the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed; OR-ing keeps any bit already pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 1 are told before the pass runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no outside change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means a setOnClick during the pass sets a fresh bit
        // and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // 0x3 covers onClick (0x1) and invalidate-all (0x2). Example: after construction the mask
        // is 0x2, 0x2 & 0x3 = 2, so all eight views get the current listener; a later setOnClick
        // gives 0x1 & 0x3 = 1 and they get the new one.
        if ((dirtyFlags & 0x3L) != 0) {
            // All eight views share one listener; passing null leaves every one of them with no
            // click handler.
            this.jingtingRl.setOnClickListener(onClick);
            this.printLl.setOnClickListener(onClick);
            this.rlLanguage.setOnClickListener(onClick);
            this.rlMode.setOnClickListener(onClick);
            this.rlTime.setOnClickListener(onClick);
            this.rlYs.setOnClickListener(onClick);
            this.rlZtdx.setOnClickListener(onClick);
            this.vTop.setOnClickListener(onClick);
        }
    }
    /**
     * All bits start set; invalidateAll in the constructor narrows the mask to 0x2 before any
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
