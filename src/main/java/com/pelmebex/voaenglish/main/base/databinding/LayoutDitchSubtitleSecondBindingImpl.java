/*
 * Concrete binding for layout_ditch_subtitle_second that locates the layout's views in one pass
 * and hands them to the parent constructor. A static table maps each view id to a slot index. The
 * public constructor asks mapBindings to fill a 38-slot array using that table, and the private
 * constructor casts each slot to its view type and passes it on in the parent's parameter order.
 * The layout binds no variables or expressions, so the dirty-flag methods only track whether a
 * rebind has been requested, and executeBindings just clears that flag.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public class LayoutDitchSubtitleSecondBindingImpl extends LayoutDitchSubtitleSecondBinding {

    /**
     * There are no included layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the ids here take slots 1 through 37. Each number is
        // where mapBindings stores that view in the bindings array; for example, R.id.cardView1
        // goes to slot 27 and is later read back as bindings[27].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvIntroductionTitle, 1);
        sViewsWithIds.put(R.id.tvIntroductionContent, 2);
        sViewsWithIds.put(R.id.tvIntroductionTitle2, 3);
        sViewsWithIds.put(R.id.tvCourseOutlineTitle, 4);
        sViewsWithIds.put(R.id.redMark, 5);
        sViewsWithIds.put(R.id.courseOutlineTitleTv, 6);
        sViewsWithIds.put(R.id.tvIntroductionContent2, 7);
        sViewsWithIds.put(R.id.courseOutlineTitleTv3, 8);
        sViewsWithIds.put(R.id.tvIntroductionContent3, 9);
        sViewsWithIds.put(R.id.courseOutlineTitleTv4, 10);
        sViewsWithIds.put(R.id.tvIntroductionContent4, 11);
        sViewsWithIds.put(R.id.courseOutlineTitleTv5, 12);
        sViewsWithIds.put(R.id.tvIntroductionContent5, 13);
        sViewsWithIds.put(R.id.courseOutlineTitleTv6, 14);
        sViewsWithIds.put(R.id.tvIntroductionContent6, 15);
        sViewsWithIds.put(R.id.courseOutlineTitleTv7, 16);
        sViewsWithIds.put(R.id.tvIntroductionContent7, 17);
        sViewsWithIds.put(R.id.courseOutlineTitleTv8, 18);
        sViewsWithIds.put(R.id.tvIntroductionContent8, 19);
        sViewsWithIds.put(R.id.courseOutlineTitleTv9, 20);
        sViewsWithIds.put(R.id.tvIntroductionContent9, 21);
        sViewsWithIds.put(R.id.courseOutlineTitleTv10, 22);
        sViewsWithIds.put(R.id.tvIntroductionContent10, 23);
        sViewsWithIds.put(R.id.showAllBtn, 24);
        sViewsWithIds.put(R.id.tvCourseOutlineTitle2, 25);
        sViewsWithIds.put(R.id.redMark2, 26);
        sViewsWithIds.put(R.id.cardView1, 27);
        sViewsWithIds.put(R.id.cardView2, 28);
        sViewsWithIds.put(R.id.cardView3, 29);
        sViewsWithIds.put(R.id.cardView4, 30);
        sViewsWithIds.put(R.id.cardView5, 31);
        sViewsWithIds.put(R.id.tvCourseOutlineTitle3, 32);
        sViewsWithIds.put(R.id.redMark3, 33);
        sViewsWithIds.put(R.id.customQAView1, 34);
        sViewsWithIds.put(R.id.customQAView2, 35);
        sViewsWithIds.put(R.id.customQAView3, 36);
        sViewsWithIds.put(R.id.customQAView4, 37);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the value to the single bit this layout uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutDitchSubtitleSecondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the array size: the root at slot 0 plus the 37 ids in sViewsWithIds. It must stay
        // above the highest slot number in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private LayoutDitchSubtitleSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. cardView1 comes first and
        // is read from slot 27, while courseOutlineTitleTv10 comes seventh and is read from slot
        // 22. The local field count of 0 means no observable objects are tracked.
        super(bindingComponent, root, 0
            , (com.pelmebex.voaenglish.CustomBusinessCardView) bindings[27]
            , (com.pelmebex.voaenglish.CustomBusinessCardView) bindings[28]
            , (com.pelmebex.voaenglish.CustomBusinessCardView) bindings[29]
            , (com.pelmebex.voaenglish.CustomBusinessCardView) bindings[30]
            , (com.pelmebex.voaenglish.CustomBusinessCardView) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (com.pelmebex.voaenglish.CustomQAView) bindings[34]
            , (com.pelmebex.voaenglish.CustomQAView) bindings[35]
            , (com.pelmebex.voaenglish.CustomQAView) bindings[36]
            , (com.pelmebex.voaenglish.CustomQAView) bindings[37]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 holds the root ConstraintLayout, which has no field in the parent class, so it is
        // kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to recognise the layout during inflation; setRootTag then records
        // this binding on the root view so that bind can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of mDirtyFlags happen under this object's lock, so a flag set here
        // cannot interleave with executeBindings clearing it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the rebind rather than running it immediately, so several
        // invalidations before it runs lead to a single executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so nothing is stored, and true is returned for every
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because the local field count is 0: no observable field ever reports
        // a change, so the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, running the bindings only means clearing the dirty
        // flags; after that, hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
