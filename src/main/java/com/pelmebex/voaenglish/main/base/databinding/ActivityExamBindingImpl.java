/*
 * Fills the fields of ActivityExamBinding from the views of activity_exam and keeps the dirty-flag
 * bookkeeping that ViewDataBinding expects, although it evaluates no expressions. The public
 * constructor calls mapBindings to fill a 23-slot array, and the private constructor casts each
 * slot to its field type, tags the root and calls invalidateAll. invalidateAll sets flag bit 0 and
 * schedules a rebind. When the rebind runs, executeBindings clears the flags, so
 * hasPendingBindings returns false again.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Concrete binding for activity_exam. It has no variables, so it only resolves its views.
 */
public class ActivityExamBindingImpl extends ActivityExamBinding  {

    /**
     * No included layouts are declared, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a fixed slot in the array that mapBindings fills. Slot 0 is left for
     * the root, so the ids take slots 1 to 22.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id leave_btn lands in bindings[1], which the private
        // constructor passes on as leaveBtn.
        sViewsWithIds.put(R.id.leave_btn, 1);
        sViewsWithIds.put(R.id.tv_right_count, 2);
        sViewsWithIds.put(R.id.progress_bg, 3);
        sViewsWithIds.put(R.id.progressing_v, 4);
        sViewsWithIds.put(R.id.first_check_iv, 5);
        sViewsWithIds.put(R.id.second_check_iv, 6);
        sViewsWithIds.put(R.id.scroll, 7);
        sViewsWithIds.put(R.id.tv_type, 8);
        sViewsWithIds.put(R.id.tv_question_en, 9);
        sViewsWithIds.put(R.id.card_options, 10);
        sViewsWithIds.put(R.id.table_rv_option, 11);
        sViewsWithIds.put(R.id.tv_choice_explain, 12);
        sViewsWithIds.put(R.id.fill_container, 13);
        sViewsWithIds.put(R.id.table_rv_fill_option, 14);
        sViewsWithIds.put(R.id.table_rv_fill, 15);
        sViewsWithIds.put(R.id.til_error_answer, 16);
        sViewsWithIds.put(R.id.et_error_answer, 17);
        sViewsWithIds.put(R.id.summary_rv, 18);
        sViewsWithIds.put(R.id.share_tip, 19);
        sViewsWithIds.put(R.id.btnPrev, 20);
        sViewsWithIds.put(R.id.btnNext, 21);
        sViewsWithIds.put(R.id.bottom_bar, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 23 is the array length: slot 0 for the root LinearLayout plus the 22 id slots mapped in the
     * static block.
     */
    public ActivityExamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass parameters run in alphabetical field order, not slot order, so the first
     * argument, bottomBar, comes from bindings[22]. Each cast must match the view class in the
     * layout, or a ClassCastException is thrown here.
     */
    private ActivityExamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 holds the root, which is kept here because the base class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried from the layout; mapBindings has already read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Marks the binding dirty as soon as it is built, so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it makes hasPendingBindings report true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // Schedules the rebind instead of running it now, so several invalidations before the next
        // frame lead to a single executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is read and written only while holding the lock on this, in invalidateAll,
        // hasPendingBindings and executeBindings alike.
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
     * With a local field count of 0 no field is observed, so no id matches, and false reports that
     * nothing needs rebinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * There are no binding expressions, so the only work is resetting the flags; this ends the
     * pending state that invalidateAll set.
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
