/*
 * Binds the views of one item layout to the fields of ItemVoaCpBinding. On construction,
 * mapBindings walks the root once and fills a 16-slot array from the id table, and the constructor
 * casts each slot and hands it to the base class. The layout declares no variables and no observed
 * fields, so setVariable, onFieldChange and executeBindings apply nothing; only the dirty flag is
 * kept. invalidateAll sets the flag and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.pelmebex.voaenglish.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ItemVoaCpBindingImpl extends ItemVoaCpBinding  {

    /**
     * Null means no included layouts are mapped, so mapBindings only places the views listed in
     * sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // is found by its tag rather than by an id, so the slots here run from 1 to 15. For
        // example, tv_english maps to 2, so bindings[2] becomes the SelectWordTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.tv_fs, 1);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.tv_english, 2);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.tv_china, 3);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.ll_process, 4);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.rl_video_play, 5);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.c_play_progress_bar, 6);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.iv_audio_state, 7);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.rl_record, 8);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.bg_cp_record, 9);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.c_record_progress_bar, 10);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.rl_myself_play, 11);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.si_myself_img, 12);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.c_myself_progress_bar, 13);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.iv_history_paly_state, 14);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.tv_record, 15);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemVoaCpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 is the root's slot 0 plus the 15 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemVoaCpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, and there are none. Each cast must match
        // the type of the view that sits at that slot in the layout, or a ClassCastException is
        // thrown here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (com.pelmebex.voaenglish.playlist.CirclePercentView) bindings[13]
            , (com.pelmebex.voaenglish.playlist.CirclePercentView) bindings[6]
            , (com.pelmebex.voaenglish.playlist.CirclePercentView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (com.pelmebex.common.utils.SelectWordTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the layout tag that the mapper matched on, once this binding has claimed the
        // view.
        this.rlRoot.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag in the mapping below; setting it marks the whole layout
                // dirty.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write
            // under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and nothing is stored, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change returns false and never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock; with no expressions, nothing uses the copy
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
