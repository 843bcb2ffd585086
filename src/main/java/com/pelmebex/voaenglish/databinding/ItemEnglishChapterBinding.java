package com.pelmebex.voaenglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelmebex.common.utils.SelectWordTextView;
import com.pelmebex.voaenglish.R;

/**
 * View holder for item_english_chapter. A subclass supplies the three views found by id, so each
 * field stays non-null for the life of the binding.
 */
public abstract class ItemEnglishChapterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChina;

  @NonNull
  public final AppCompatTextView tvEnglish;

  @NonNull
  public final SelectWordTextView tvEnglishBack;

  /**
   * The local field count is forwarded unchanged and sizes the observable fields the subclass may
   * track.
   */
  protected ItemEnglishChapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvChina,
      AppCompatTextView tvEnglish,
      SelectWordTextView tvEnglishBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChina = tvChina;
    this.tvEnglish = tvEnglish;
    this.tvEnglishBack = tvEnglishBack;
  }

  @NonNull
  public static ItemEnglishChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_english_chapter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemEnglishChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root. With false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemEnglishChapterBinding>inflateInternal(inflater, R.layout.item_english_chapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEnglishChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_english_chapter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemEnglishChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the row's own layout params are not resolved against any container, and
    // the view stays detached.
    return ViewDataBinding.<ItemEnglishChapterBinding>inflateInternal(inflater, R.layout.item_english_chapter, null, false, component);
  }

  public static ItemEnglishChapterBinding bind(@NonNull View view) {
    // The view must already be inflated from item_english_chapter.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemEnglishChapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so it only fits views of this layout.
    return (ItemEnglishChapterBinding)bind(component, view, R.layout.item_english_chapter);
  }
}
