/*
 * Maps this module's layouts to their binding classes. getDataBinder turns an R.layout id into a
 * local index through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and builds the
 * matching Impl; ids that are not in the table give null. getLayoutId goes the other way, from tag
 * to R.layout id, through InnerLayoutIdLookup, and convertBrIdToString names BR ids.
 * collectDependencies lists the mappers of the other modules. The lookup table, the switch and the
 * tag map must all list the same ten layouts with the same tag strings.
 */
package com.pelmebex.voaenglish.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.main.databinding.ActivityAudioProcessBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ActivityMainBindingImpl;
import com.pelmebex.voaenglish.main.databinding.DialogForeignPressFilterBindingImpl;
import com.pelmebex.voaenglish.main.databinding.FragmentMenuBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ItemForeignPressArticleBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ItemForeignPressFeaturedBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ItemForeignPressFilterOptionBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ItemForeignPressFilterTagBindingImpl;
import com.pelmebex.voaenglish.main.databinding.ItemForeignPressSectionHeaderBindingImpl;
import com.pelmebex.voaenglish.main.databinding.LayoutForeignPressTabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYAUDIOPROCESS = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_DIALOGFOREIGNPRESSFILTER = 3;

  private static final int LAYOUT_FRAGMENTMENU = 4;

  private static final int LAYOUT_ITEMFOREIGNPRESSARTICLE = 5;

  private static final int LAYOUT_ITEMFOREIGNPRESSFEATURED = 6;

  private static final int LAYOUT_ITEMFOREIGNPRESSFILTEROPTION = 7;

  private static final int LAYOUT_ITEMFOREIGNPRESSFILTERTAG = 8;

  private static final int LAYOUT_ITEMFOREIGNPRESSSECTIONHEADER = 9;

  private static final int LAYOUT_LAYOUTFOREIGNPRESSTAB = 10;

  /**
   * Sized for the ten layouts that are put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Each R.layout id here needs a case with the same index in the switch of getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelmebex.voaenglish.main.R.layout.activity_audio_process, LAYOUT_ACTIVITYAUDIOPROCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelmebex.voaenglish.main.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelmebex.voaenglish.main.R.layout.dialog_foreign_press_filter, LAYOUT_DIALOGFOREIGNPRESSFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelmebex.voaenglish.main.R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelmebex.voaenglish.main.R.layout.item_foreign_press_article, LAYOUT_ITEMFOREIGNPRESSARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelmebex.voaenglish.main.R.layout.item_foreign_press_featured, LAYOUT_ITEMFOREIGNPRESSFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelmebex.voaenglish.main.R.layout.item_foreign_press_filter_option, LAYOUT_ITEMFOREIGNPRESSFILTEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelmebex.voaenglish.main.R.layout.item_foreign_press_filter_tag, LAYOUT_ITEMFOREIGNPRESSFILTERTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelmebex.voaenglish.main.R.layout.item_foreign_press_section_header, LAYOUT_ITEMFOREIGNPRESSSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelmebex.voaenglish.main.R.layout.layout_foreign_press_tab, LAYOUT_LAYOUTFOREIGNPRESSTAB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id from another module is not a key, so this returns 0 and the method ends with
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUDIOPROCESS: {
          // The tag must equal the exact string, including the "_0" suffix. A known layout id with
          // any other tag throws IllegalArgumentException instead of falling through.
          if ("layout/activity_audio_process_0".equals(tag)) {
            return new ActivityAudioProcessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_process is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFOREIGNPRESSFILTER: {
          if ("layout/dialog_foreign_press_filter_0".equals(tag)) {
            return new DialogForeignPressFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_foreign_press_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOREIGNPRESSARTICLE: {
          if ("layout/item_foreign_press_article_0".equals(tag)) {
            return new ItemForeignPressArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_press_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOREIGNPRESSFEATURED: {
          if ("layout/item_foreign_press_featured_0".equals(tag)) {
            return new ItemForeignPressFeaturedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_press_featured is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOREIGNPRESSFILTEROPTION: {
          if ("layout/item_foreign_press_filter_option_0".equals(tag)) {
            return new ItemForeignPressFilterOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_press_filter_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOREIGNPRESSFILTERTAG: {
          if ("layout/item_foreign_press_filter_tag_0".equals(tag)) {
            return new ItemForeignPressFilterTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_press_filter_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOREIGNPRESSSECTIONHEADER: {
          if ("layout/item_foreign_press_section_header_0".equals(tag)) {
            return new ItemForeignPressSectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_foreign_press_section_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFOREIGNPRESSTAB: {
          if ("layout/layout_foreign_press_tab_0".equals(tag)) {
            return new LayoutForeignPressTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_foreign_press_tab is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this layout is not handled here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null before views[0] is read, so an empty array cannot throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no cases, so a known layout passed as several root views still needs a tag on
      // the first view but then falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_main_0" gives R.layout.activity_main; a tag that is not listed
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside the table, such as 2, give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // One mapper for each dependency module; the capacity 5 matches the five entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelmebex.common.DataBinderMapperImpl());
    result.add(new com.pelmebex.voaenglish.main.base.DataBinderMapperImpl());
    result.add(new com.valtalia.base.DataBinderMapperImpl());
    result.add(new com.valtalia.net.DataBinderMapperImpl());
    return result;
  }

  /**
   * BR ids known to this module: 0 is "_all" and 1 is "onClick".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "onClick");
    }
  }

  /**
   * Reverse table from tag to layout id; its keys must be the same strings that getDataBinder
   * compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      // The ten entries mirror the ten layouts in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_audio_process_0", com.pelmebex.voaenglish.main.R.layout.activity_audio_process);
      sKeys.put("layout/activity_main_0", com.pelmebex.voaenglish.main.R.layout.activity_main);
      sKeys.put("layout/dialog_foreign_press_filter_0", com.pelmebex.voaenglish.main.R.layout.dialog_foreign_press_filter);
      sKeys.put("layout/fragment_menu_0", com.pelmebex.voaenglish.main.R.layout.fragment_menu);
      sKeys.put("layout/item_foreign_press_article_0", com.pelmebex.voaenglish.main.R.layout.item_foreign_press_article);
      sKeys.put("layout/item_foreign_press_featured_0", com.pelmebex.voaenglish.main.R.layout.item_foreign_press_featured);
      sKeys.put("layout/item_foreign_press_filter_option_0", com.pelmebex.voaenglish.main.R.layout.item_foreign_press_filter_option);
      sKeys.put("layout/item_foreign_press_filter_tag_0", com.pelmebex.voaenglish.main.R.layout.item_foreign_press_filter_tag);
      sKeys.put("layout/item_foreign_press_section_header_0", com.pelmebex.voaenglish.main.R.layout.item_foreign_press_section_header);
      sKeys.put("layout/layout_foreign_press_tab_0", com.pelmebex.voaenglish.main.R.layout.layout_foreign_press_tab);
    }
  }
}
