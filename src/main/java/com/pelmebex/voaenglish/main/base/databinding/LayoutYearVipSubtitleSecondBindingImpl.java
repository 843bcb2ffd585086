/*
 * Builds the binding for the layout in one pass over the view tree at construction time.
 * mapBindings places each view whose id appears in sViewsWithIds into its slot in an array, and
 * the private constructor hands those views to the parent constructor in its parameter order. The
 * layout has no variables and no observed fields, so setVariable, onFieldChange and
 * executeBindings change no view. The only mutable state is mDirtyFlags. invalidateAll sets it and
 * executeBindings clears it, both while holding this object's lock, and hasPendingBindings reads
 * it under the same lock.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public class LayoutYearVipSubtitleSecondBindingImpl extends LayoutYearVipSubtitleSecondBinding {

  /**
   * Null because the layout includes no other binding layouts, so mapBindings has no included
   * bindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view's resource id to its slot in the bindings array; slot 0 is left for the root,
   * so the slots run from 1 to 37.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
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
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * 38 is the array size: the root at index 0 plus the 37 ids registered above. A view added to
   * the layout needs an id entry, a larger size and a matching constructor argument.
   */
  public LayoutYearVipSubtitleSecondBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }
  private LayoutYearVipSubtitleSecondBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indexes come from the sViewsWithIds entries, reordered into the parent's parameter
    // order. For example, cardView1 reads bindings[27] because R.id.cardView1 was put at 27.
    // courseOutlineTitleTv10 is the second TextView argument but reads bindings[22].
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
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag mapBindings read from the root; setRootTag then records this binding on root
    // so it can later be looked up from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so the first executeBindings still runs once
    // even though it has nothing to apply.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field starts as all ones from its initializer; only bit 0 is used because there are
        // no variables, and any nonzero value means a rebind is pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // There are no child bindings to ask, so the flag alone decides whether a rebind is
        // pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any variable id as set while storing nothing, since the layout declares no variables
    // to assign.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is ever registered and no change can be
    // reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only the flag is cleared; there are no binding expressions, so no view is touched.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
