/*
 * Binds the foreign press tab layout: a FrameLayout root holding a refresh layout with its list, a
 * loading bar, and an empty state with a filter row and history filter text. No variables or
 * observed fields exist. The constructor maps all seven views by id, passes six to the base class,
 * stores this binding on the root and marks it dirty. The dirty flag is then read and cleared
 * under the object's lock.
 */
package com.pelmebex.voaenglish.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class LayoutForeignPressTabBindingImpl extends LayoutForeignPressTabBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table for the six named views; slot 0 is the root, so slots run 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.foreign_press_refresh, 1);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.foreign_press_rv, 2);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.foreign_press_loading, 3);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.foreign_press_empty, 4);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.foreign_press_empty_filter_row, 5);
        // Each slot number here must match the index cast in the constructor below.
        sViewsWithIds.put(com.pelmebex.voaenglish.main.R.id.foreign_press_empty_history_filter, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutForeignPressTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutForeignPressTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in field-name order, not slot order: empty (4),
        // filter row (5), history filter (6), loading (3), refresh (1), list (2).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The FrameLayout root is kept privately as mboundView0, with its tag cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only flag, and then schedules a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so every id returns true and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Local field count 0: no field is observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags ends the pending state; the layout has no expressions to apply.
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
