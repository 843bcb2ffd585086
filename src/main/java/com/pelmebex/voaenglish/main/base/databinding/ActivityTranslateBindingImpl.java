/*
 * Attaches one click listener to eight of the translate layout's twelve views. The constructor
 * maps thirteen slots, passes slots 1 to 12 to the base class in its parameter order, clears the
 * tags on tag-located views and requests a first full bind. setOnClick marks bit 0x1 and requests
 * a rebind. executeBindings drains the bits under the lock and, when either is set, sets the same
 * listener on the eight views; tvEnglish, tvTranslate, tvT1 and tvSwitch get none.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Concrete binding for activity_translate. Dirty bit 0x1 marks onClick and 0x2 a full invalidation.
 */
public class ActivityTranslateBindingImpl extends ActivityTranslateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are found by tag; the views below are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_english, 9);
        sViewsWithIds.put(R.id.tv_translate, 10);
        sViewsWithIds.put(R.id.tv_t1, 11);
        sViewsWithIds.put(R.id.tv_switch, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 is the root, 1 to 8 are found by tag and 9 to 12 by id, so 13 must
        // exceed the highest index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: for example bindings[9], found by
        // R.id.tv_english, goes to tvEnglish, the fifth view argument, while bindings[2] goes to
        // tvClose.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvEnglish, tvTranslate, tvT1 and tvSwitch are left out of this clearing because they
        // were found by id, not tag.
        this.ivMp3.setTag(null);
        this.switchContainer.setTag(null);
        this.tvAdd.setTag(null);
        this.tvClose.setTag(null);
        this.tvSearch.setTag(null);
        this.tvUk.setTag(null);
        this.tvUs.setTag(null);
        this.vTop.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 so the eight views get listeners on the first bind, or null ones if
        // setOnClick never ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are initially all ones, so pending work shows before the first
            // invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is recognised; other ids return false and change nothing.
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
        // Notifies onClick observers under id 1 before the rebind is scheduled.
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
            // Reading and clearing under one lock means a bit set concurrently lands either in
            // this pass or in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // Example: with flags 0x3 after both an invalidation and a setOnClick, 0x3 & 0x3 = 0x3,
        // and each view is given the listener once.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivMp3.setOnClickListener(onClick);
            this.switchContainer.setOnClickListener(onClick);
            this.tvAdd.setOnClickListener(onClick);
            this.tvClose.setOnClickListener(onClick);
            this.tvSearch.setOnClickListener(onClick);
            this.tvUk.setOnClickListener(onClick);
            this.tvUs.setOnClickListener(onClick);
            this.vTop.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
