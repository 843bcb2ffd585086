/*
 * Connects the jingting setting layout to the fields of ActivityJingtingSettingBinding. Seven view
 * ids map to slots 1 to 7, mapBindings fills an eight-slot array, and the private constructor
 * passes the slots on by position. The root itself is exposed as rootRl from slot 0, and there are
 * no variables, so the rebind methods only clear dirty flags.
 */
package com.pelmebex.voaenglish.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ActivityJingtingSettingBindingImpl extends ActivityJingtingSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers, not layout order, decide where each view lands. speed_ll is 3 and speedTv
        // is 4, so swapping them here would make the constructor cast a TextView to LinearLayout
        // and throw.
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.difficulty_ll, 1);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.difficulty_setting_tv, 2);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.speed_ll, 3);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.speedTv, 4);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.circle_ll, 5);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.circle_tv, 6);
        sViewsWithIds.put(com.pelmebex.voaenglish.R.id.jsv_comfirm_btn, 7);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityJingtingSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 covers the root slot plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityJingtingSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as rootRl, so the root view is reached through that public field rather
        // than a private one.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's tag before setRootTag replaces it with this binding.
        this.rootRl.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single invalidate bit and
                // schedules a rebind.
                mDirtyFlags = 0x1L;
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
        // Every id is reported as set, even though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock; no views are updated.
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
