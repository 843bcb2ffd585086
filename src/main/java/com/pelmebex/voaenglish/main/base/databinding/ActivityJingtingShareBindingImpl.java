/*
 * Fills the fields of ActivityJingtingShareBinding from the views of activity_jingting_share and
 * keeps a single dirty flag. mapBindings fills a 10-slot array, the private constructor casts each
 * slot and tags the root, and invalidateAll sets bit 0 and schedules a rebind. executeBindings
 * only clears the flag, since there are no expressions.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Concrete binding for activity_jingting_share. It has no variables, so it only resolves its views.
 */
public class ActivityJingtingShareBindingImpl extends ActivityJingtingShareBinding  {

    /**
     * No included layouts are declared.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View ids map to slots 1 to 9; slot 0 holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, share_close_iv takes slot 1, which reaches the superclass as shareCloseIv.
        sViewsWithIds.put(R.id.share_close_iv, 1);
        sViewsWithIds.put(R.id.share_root, 2);
        sViewsWithIds.put(R.id.share_top_iv, 3);
        sViewsWithIds.put(R.id.share_p_iv, 4);
        sViewsWithIds.put(R.id.share_user_name, 5);
        sViewsWithIds.put(R.id.leiji_tv, 6);
        sViewsWithIds.put(R.id.lianxu_tv, 7);
        sViewsWithIds.put(R.id.today_word_count_tv, 8);
        sViewsWithIds.put(R.id.share_btn, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityJingtingShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the 9 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow alphabetical field order, so leijiTv, the first argument, comes from
     * bindings[6]. Each cast must match the view class in the layout.
     */
    private ActivityJingtingShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // The root LinearLayout in slot 0 is not exposed by the base class and is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        // Queues the first rebind as soon as the binding is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag, bit 0, so the binding counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Invalidations before the next frame share one scheduled rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Every access to the flag takes the lock on this.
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
            return variableSet;
    }

    /**
     * There are no observed fields, so no id can match.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Only resets the flag; no view is changed.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
