/*
 * Binds act_subscribe: it maps the inflated view tree into five slots, keeps the included list
 * layout as a child binding and puts the click listener on the back button. Its only state is the
 * bit mask mDirtyFlags, guarded by synchronized(this). setOnClick, invalidateAll and changes in
 * the child set bits and schedule a pass; executeBindings then reads and clears the mask and
 * updates only the views whose bits were set. Every pass also runs the child binding's pending
 * work.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActSubscribeBindingImpl extends ActSubscribeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains an include of layout_main_list whose binding fills slot 2;
        // the 5 is the total slot count later handed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_main_list"},
            new int[] {2},
            new int[] {com.pelmebex.voaenglish.main.base.R.layout.layout_main_list});
        // Only toolbar (slot 3) and title_tv (slot 4) are found by id; the root (slot 0) and
        // icBack (slot 1) are found by their layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelmebex.voaenglish.main.base.R.id.toolbar, 3);
        sViewsWithIds.put(com.pelmebex.voaenglish.main.base.R.id.title_tv, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActSubscribeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActSubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observed field, the included subAct binding,
        // under local field id 0.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[1]
            , (com.pelmebex.voaenglish.main.base.databinding.LayoutMainListBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // icBack and the root were found by tag, and those tags are cleared once the views are
        // captured.
        this.icBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.subAct);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones mask with just the invalidate-all bit 0x4, which
                // executeBindings treats like a listener change.
                mDirtyFlags = 0x4L;
        }
        // The included layout is invalidated as well, otherwise it would keep its old values after
        // a full refresh.
        subAct.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too, since executeBindings is what drives the child's
        // pass.
        if (subAct.hasPendingBindings()) {
            return true;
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
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of property id 1 are told about the change before the rebind runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        subAct.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubAct((com.pelmebex.voaenglish.main.base.databinding.LayoutMainListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubAct(com.pelmebex.voaenglish.main.base.databinding.LayoutMainListBinding SubAct, int fieldId) {
        // Only field id 0 of the child sets bit 0x1; that bit falls outside the 0x6 mask in
        // executeBindings, so it only leads to the child being rebound.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the mask under the lock means a setter that runs during the pass
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // 0x6 covers onClick (0x2) and invalidate-all (0x4). Example: right after construction the
        // mask is 0x4, 0x4 & 0x6 is nonzero, so the back button gets the current listener even if
        // it is still null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.icBack.setOnClickListener(onClick);
        }
        executeBindingsOn(subAct);
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 0x4 before
     * any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subAct
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
