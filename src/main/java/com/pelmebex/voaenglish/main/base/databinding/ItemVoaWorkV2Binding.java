/*
 * Declares the word-entry row binding: eight child views for the word, its phonetic, sound icon,
 * translation, example, an original-text container and its text, and a separator. It also provides
 * the static inflate and bind helpers. inflate builds a new item_voa_work_v_2 tree and bind wraps
 * an existing one, while overloads without a component argument pass the library default.
 */
package com.pelmebex.voaenglish.main.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.base.R;

public abstract class ItemVoaWorkV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout originContainer;

  @NonNull
  public final TextView originalText;

  /**
   * Typed as plain View because no narrower class is cast for it when it is found.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final TextView wordExample;

  @NonNull
  public final TextView wordPhonetic;

  @NonNull
  public final ImageView wordSound;

  @NonNull
  public final TextView wordText;

  @NonNull
  public final TextView wordTranslation;

  /**
   * All eight views arrive in name order, not in the slot order the subclass uses. Each is stored
   * once in a final field, and the subclass decides which array slot feeds each parameter.
   */
  protected ItemVoaWorkV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout originContainer, TextView originalText, View seperator, TextView wordExample,
      TextView wordPhonetic, ImageView wordSound, TextView wordText, TextView wordTranslation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.originContainer = originContainer;
    this.originalText = originalText;
    this.seperator = seperator;
    this.wordExample = wordExample;
    this.wordPhonetic = wordPhonetic;
    this.wordSound = wordSound;
    this.wordText = wordText;
    this.wordTranslation = wordTranslation;
  }

  @NonNull
  public static ItemVoaWorkV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoaWorkV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<ItemVoaWorkV2Binding>inflateInternal(inflater, R.layout.item_voa_work_v_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVoaWorkV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVoaWorkV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached row with no parent layout parameters.
    return ViewDataBinding.<ItemVoaWorkV2Binding>inflateInternal(inflater, R.layout.item_voa_work_v_2, null, false, component);
  }

  public static ItemVoaWorkV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVoaWorkV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_voa_work_v_2 tree.
    return (ItemVoaWorkV2Binding)bind(component, view, R.layout.item_voa_work_v_2);
  }
}
