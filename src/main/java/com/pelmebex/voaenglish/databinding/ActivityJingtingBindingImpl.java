/*
 * Connects the views of the jingting activity layout to the fields of ActivityJingtingBinding. A
 * static table maps thirteen view ids to slots, mapBindings fills a 14-slot array from the
 * inflated root, and the private constructor hands those slots to the superclass by position. The
 * layout declares no variables, so setVariable, onFieldChange and executeBindings only keep the
 * dirty-flag bookkeeping that ViewDataBinding's rebind cycle calls into.
 */
package com.pelmebex.voaenglish.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ActivityJingtingBindingImpl extends ActivityJingtingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot index in the array that mapBindings returns. Slot 0 is the root, so
        // the indices run from 1 to 13 and the array size passed below must be at least 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.leave_btn, 1);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.menu_layout_iv, 2);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.progress_bg, 3);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.progressing_v, 4);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.first_check_iv, 5);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.second_check_iv, 6);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.progress_tv, 7);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.good_finish_tv, 8);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.jingting_tv, 9);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.play_ll, 10);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.play_iv, 11);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.next_ll, 12);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.jingting_next_tv, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityJingtingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the slot count: the root plus the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityJingtingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order; for example,
        // firstCheckIv takes slot 5 because first_check_iv was mapped to 5 above. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        // Slot 0 holds the root RelativeLayout. Its tag is cleared, and setRootTag then stores
        // this binding on the root so a later bind or getBinding on the same view can find it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags because setters and the rebind pass may run on different
        // threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, and the constructor's invalidateAll replaces
            // that with 0x1L. So this returns true until executeBindings runs and zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as set without anything being stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps out and clears the flags under the lock. With nothing to bind, clearing is the
        // whole effect, and afterwards hasPendingBindings returns false.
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
