package com.pelmebex.voaenglish.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelmebex.voaenglish.main.R;

/**
 * Typed holder for the seven views of item_foreign_press_article. It has no bindable variables, so
 * it only saves findViewById lookups.
 */
public abstract class ItemForeignPressArticleBinding extends ViewDataBinding {
  @NonNull
  public final TextView articleCheckin;

  @NonNull
  public final ImageView articleCover;

  @NonNull
  public final TextView articleSource;

  @NonNull
  public final TextView articleTime;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final TextView textAccent;

  @NonNull
  public final TextView textLevel;

  /**
   * The subclass passes views by array slot in this parameter order. Keep the two in step when
   * adding or removing a view.
   */
  protected ItemForeignPressArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView articleCheckin,
      ImageView articleCover,
      TextView articleSource,
      TextView articleTime,
      TextView articleTitle,
      TextView textAccent,
      TextView textLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleCheckin = articleCheckin;
    this.articleCover = articleCover;
    this.articleSource = articleSource;
    this.articleTime = articleTime;
    this.articleTitle = articleTitle;
    this.textAccent = textAccent;
    this.textLevel = textLevel;
  }

  /**
   * Pass the parent with attachToRoot false to apply the parent's layout params without adding the
   * view yet.
   */
  @NonNull
  public static ItemForeignPressArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_foreign_press_article, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemForeignPressArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemForeignPressArticleBinding>inflateInternal(inflater, R.layout.item_foreign_press_article, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved until the view is added
   * somewhere.
   */
  @NonNull
  public static ItemForeignPressArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_foreign_press_article, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemForeignPressArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemForeignPressArticleBinding>inflateInternal(inflater, R.layout.item_foreign_press_article, null, false, component);
  }

  /**
   * The view must be the root of an item_foreign_press_article inflation.
   */
  public static ItemForeignPressArticleBinding bind(@NonNull View view) {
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
  public static ItemForeignPressArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (ItemForeignPressArticleBinding)bind(component, view, R.layout.item_foreign_press_article);
  }
}
