/*
 * Concrete binding for layout_main_list. The tab and pager ids map to slots 1 and 2, mapBindings
 * fills a 3-slot array, and the private constructor passes slot 2 as the pager, slot 0 as the root
 * LinearLayout and slot 1 as the tab layout. With no variables, the binding logic reduces to
 * setting and clearing one dirty flag.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public class LayoutMainListBindingImpl extends LayoutMainListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.main_secondary_vp, 2);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with the single bit
     * 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutMainListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutMainListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the inflated root, which the parent keeps in its root field, so this class
        // needs no separate reference to the root view.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        // this.root is the LinearLayout field, while setRootTag below receives the constructor's
        // View parameter of the same name. The first call clears the layout-recognition tag, and
        // the second records this binding on the view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ignores the value and reports true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, since nothing in this layout is driven by
        // expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
