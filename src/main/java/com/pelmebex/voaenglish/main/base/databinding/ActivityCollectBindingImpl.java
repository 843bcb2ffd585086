/*
 * Binds activity_collect with no variables of its own: it maps four view slots, keeps the included
 * secondary list as a child binding and forwards invalidation, pending-work checks, the lifecycle
 * owner and binding passes to it. mDirtyFlags, guarded by synchronized(this), only records that a
 * pass is needed. executeBindings clears it and always runs the child's pass.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCollectBindingImpl extends ActivityCollectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds an include of layout_main_secondary_list whose binding fills
        // slot 2; four slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_main_secondary_list"},
            new int[] {2},
            new int[] {com.pelmebex.voaenglish.main.base.R.layout.layout_main_secondary_list});
        sViewsWithIds = new android.util.SparseIntArray();
        // includeToolbar goes to slot 1 and line to slot 3 by id; the root in slot 0 is found by
        // its tag.
        sViewsWithIds.put(com.pelmebex.voaenglish.main.base.R.id.includeToolbar, 1);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.base.R.id.line, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, for collectList under local field id 0.
        super(bindingComponent, root, 1
            , (com.pelmebex.voaenglish.main.base.databinding.LayoutMainSecondaryListBinding) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            );
        setContainedBinding(this.collectList);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; no code here tests single bits, so any nonzero
                // mask just means work is pending.
                mDirtyFlags = 0x2L;
        }
        collectList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (collectList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // With no variables in this layout, every id is reported as set and nothing is stored.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        collectList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCollectList((com.pelmebex.voaenglish.main.base.databinding.LayoutMainSecondaryListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCollectList(com.pelmebex.voaenglish.main.base.databinding.LayoutMainSecondaryListBinding CollectList, int fieldId) {
        // Field id 0 of the child sets bit 0x1, which only makes hasPendingBindings report true;
        // executeBindings never reads it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared without being read because no view in this layout depends on a
            // variable.
            mDirtyFlags = 0;
        }
        executeBindingsOn(collectList);
    }
    /**
     * All bits start set; the constructor narrows the mask to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): collectList
        flag 1 (0x2L): null
    flag mapping end*/
}
