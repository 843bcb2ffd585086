/*
 * Fills the fields of ActivityForeignPressQuizBinding from the views of
 * activity_foreign_press_quiz and keeps a single dirty flag. mapBindings fills a 13-slot array,
 * the private constructor casts each slot and tags the root, and invalidateAll then sets bit 0 and
 * schedules a rebind. executeBindings only clears the flag, because there are no expressions to
 * evaluate.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

/**
 * Concrete binding for activity_foreign_press_quiz. It has no variables, so it only resolves its views.
 */
public class ActivityForeignPressQuizBindingImpl extends ActivityForeignPressQuizBinding  {

    /**
     * No included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 1 to 12; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, includeToolbar takes slot 1 and quiz_share_button takes slot 12.
        sViewsWithIds.put(R.id.includeToolbar, 1);
        sViewsWithIds.put(R.id.quiz_scroll_view, 2);
        sViewsWithIds.put(R.id.quiz_intro_layout, 3);
        sViewsWithIds.put(R.id.quiz_result_layout, 4);
        sViewsWithIds.put(R.id.quiz_article_image, 5);
        sViewsWithIds.put(R.id.quiz_article_title, 6);
        sViewsWithIds.put(R.id.questions_container, 7);
        sViewsWithIds.put(R.id.quiz_share_tip, 8);
        sViewsWithIds.put(R.id.quiz_loading, 9);
        sViewsWithIds.put(R.id.quiz_error, 10);
        sViewsWithIds.put(R.id.quiz_action_button, 11);
        sViewsWithIds.put(R.id.quiz_share_button, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityForeignPressQuizBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root in slot 0 plus the 12 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the superclass's alphabetical field order, so questionsContainer, the
     * second argument, comes from bindings[7]. A cast that does not match the layout throws here.
     */
    private ActivityForeignPressQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        // The root LinearLayout in slot 0 is kept only in this subclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Schedules the first rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Rebinds scheduled before the next frame are merged into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use.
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
     * Nothing is observed, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * The only work is clearing the flag, which ends the pending state.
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
