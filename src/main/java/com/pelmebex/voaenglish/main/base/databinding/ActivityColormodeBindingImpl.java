/*
 * Fills the parent's view fields from activity_colormode and applies one click listener to four of
 * its views. Construction maps the layout into an eight slot array, clears binding tags and calls
 * invalidateAll. Both setOnClick and invalidateAll set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits under the lock and hands the current listener to
 * both mode rows, the back icon and the switch. sysLl, liv and niv get no listener here.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Concrete binding for activity_colormode. Dirty bit 0x1 marks onClick and 0x2 a full invalidation.
 */
public class ActivityColormodeBindingImpl extends ActivityColormodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are found by tag; the views below are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indices the private constructor reads; for example
        // sys_ll at 5 becomes sysLl.
        sViewsWithIds.put(R.id.sys_ll, 5);
        sViewsWithIds.put(R.id.liv, 6);
        sViewsWithIds.put(R.id.niv, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityColormodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityColormodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ToggleButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are resolved, so they no longer hold the binding marker.
        this.mboundView0.setTag(null);
        this.darkMode.setTag(null);
        this.icBack.setTag(null);
        this.lightMode.setTag(null);
        this.sysSwitch.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting flags become 0x2 before the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing can drop a pending 0x1, which does no harm because
                // 0x2 alone passes the 0x3 test.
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
        // 1 is the variable id of onClick (BR.onClick)
        if (1 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the change at once, while the views update only when the scheduled
        // pass runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing inside the lock means a listener set during the update leaves a fresh bit
            // and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // Example: after only setOnClick the flags are 0x1, and 0x1 & 0x3 is 1, so all four views
        // get the listener; with flags at 0 nothing changes.
        if ((dirtyFlags & 0x3L) != 0) {
            this.darkMode.setOnClickListener(onClick);
            this.icBack.setOnClickListener(onClick);
            this.lightMode.setOnClickListener(onClick);
            this.sysSwitch.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
