/*
 * Maps this module's data-bound layouts to their binding classes, in both directions.
 * getDataBinder turns an R.layout id into a local code from 1 to 18 through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the one expected string
 * before building the binding. getLayoutId goes the other way, from tag string to resource id,
 * through InnerLayoutIdLookup. convertBrIdToString names binding variable ids, and
 * collectDependencies lists the mappers of other modules to be consulted alongside this one.
 * Adding a layout means adding a code constant, an entry in both lookup tables and a switch case,
 * and these must agree or binding fails at runtime.
 */
package com.pelmebex.voaenglish;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelmebex.voaenglish.databinding.ActivityAudioBindingImpl;
import com.pelmebex.voaenglish.databinding.ActivityAudioCpBindingImpl;
import com.pelmebex.voaenglish.databinding.ActivityFirstLaunchBindingImpl;
import com.pelmebex.voaenglish.databinding.ActivityJingtingBindingImpl;
import com.pelmebex.voaenglish.databinding.ActivityJingtingSettingBindingImpl;
import com.pelmebex.voaenglish.databinding.ActivityLaunchBindingImpl;
import com.pelmebex.voaenglish.databinding.ActivityLectureBindingImpl;
import com.pelmebex.voaenglish.databinding.ActivityTodaySignBindingImpl;
import com.pelmebex.voaenglish.databinding.FragmentAudioCpBindingImpl;
import com.pelmebex.voaenglish.databinding.FragmentAudioYwBindingImpl;
import com.pelmebex.voaenglish.databinding.FragmentVoaEnglishBindingImpl;
import com.pelmebex.voaenglish.databinding.FragmentVoaSpecialEnglishBindingImpl;
import com.pelmebex.voaenglish.databinding.ItemEnglishChapterBindingImpl;
import com.pelmebex.voaenglish.databinding.ItemLaunchImgBindingImpl;
import com.pelmebex.voaenglish.databinding.ItemOriginalInfoBindingImpl;
import com.pelmebex.voaenglish.databinding.ItemTitleImgBindingImpl;
import com.pelmebex.voaenglish.databinding.ItemVoaCpBindingImpl;
import com.pelmebex.voaenglish.databinding.LayoutPdfViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes are dense and start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * must stay free to mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYAUDIO = 1;

  private static final int LAYOUT_ACTIVITYAUDIOCP = 2;

  private static final int LAYOUT_ACTIVITYFIRSTLAUNCH = 3;

  private static final int LAYOUT_ACTIVITYJINGTING = 4;

  private static final int LAYOUT_ACTIVITYJINGTINGSETTING = 5;

  private static final int LAYOUT_ACTIVITYLAUNCH = 6;

  private static final int LAYOUT_ACTIVITYLECTURE = 7;

  private static final int LAYOUT_ACTIVITYTODAYSIGN = 8;

  private static final int LAYOUT_FRAGMENTAUDIOCP = 9;

  private static final int LAYOUT_FRAGMENTAUDIOYW = 10;

  private static final int LAYOUT_FRAGMENTVOAENGLISH = 11;

  private static final int LAYOUT_FRAGMENTVOASPECIALENGLISH = 12;

  private static final int LAYOUT_ITEMENGLISHCHAPTER = 13;

  private static final int LAYOUT_ITEMLAUNCHIMG = 14;

  private static final int LAYOUT_ITEMORIGINALINFO = 15;

  private static final int LAYOUT_ITEMTITLEIMG = 16;

  private static final int LAYOUT_ITEMVOACP = 17;

  private static final int LAYOUT_LAYOUTPDFVIEW = 18;

  /**
   * Keyed by R.layout resource id, valued by the local code above. The initial capacity of 18
   * matches the 18 puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio, LAYOUT_ACTIVITYAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_cp, LAYOUT_ACTIVITYAUDIOCP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_launch, LAYOUT_ACTIVITYFIRSTLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jingting, LAYOUT_ACTIVITYJINGTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jingting_setting, LAYOUT_ACTIVITYJINGTINGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lecture, LAYOUT_ACTIVITYLECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today_sign, LAYOUT_ACTIVITYTODAYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_cp, LAYOUT_FRAGMENTAUDIOCP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_yw, LAYOUT_FRAGMENTAUDIOYW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voa_english, LAYOUT_FRAGMENTVOAENGLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voa_special_english, LAYOUT_FRAGMENTVOASPECIALENGLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_english_chapter, LAYOUT_ITEMENGLISHCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_launch_img, LAYOUT_ITEMLAUNCHIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_original_info, LAYOUT_ITEMORIGINALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_img, LAYOUT_ITEMTITLEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voa_cp, LAYOUT_ITEMVOACP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pdf_view, LAYOUT_LAYOUTPDFVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layoutId that was never put, get returns 0. The positive check then fails and the
    // method returns null, for example for a layout that belongs to a dependency module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the inflated layout variant. A root without a tag cannot be
      // matched to any variant, so it fails hard with a RuntimeException instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/<name>_0". A known layout carrying any other
      // tag throws IllegalArgumentException with the received tag, rather than returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUDIO: {
          if ("layout/activity_audio_0".equals(tag)) {
            return new ActivityAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOCP: {
          if ("layout/activity_audio_cp_0".equals(tag)) {
            return new ActivityAudioCpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_cp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRSTLAUNCH: {
          if ("layout/activity_first_launch_0".equals(tag)) {
            return new ActivityFirstLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJINGTING: {
          if ("layout/activity_jingting_0".equals(tag)) {
            return new ActivityJingtingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jingting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJINGTINGSETTING: {
          if ("layout/activity_jingting_setting_0".equals(tag)) {
            return new ActivityJingtingSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jingting_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCH: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLECTURE: {
          if ("layout/activity_lecture_0".equals(tag)) {
            return new ActivityLectureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lecture is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTODAYSIGN: {
          if ("layout/activity_today_sign_0".equals(tag)) {
            return new ActivityTodaySignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_today_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOCP: {
          if ("layout/fragment_audio_cp_0".equals(tag)) {
            return new FragmentAudioCpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_cp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOYW: {
          if ("layout/fragment_audio_yw_0".equals(tag)) {
            return new FragmentAudioYwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_yw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOAENGLISH: {
          if ("layout/fragment_voa_english_0".equals(tag)) {
            return new FragmentVoaEnglishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voa_english is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOASPECIALENGLISH: {
          if ("layout/fragment_voa_special_english_0".equals(tag)) {
            return new FragmentVoaSpecialEnglishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voa_special_english is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENGLISHCHAPTER: {
          if ("layout/item_english_chapter_0".equals(tag)) {
            return new ItemEnglishChapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_english_chapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAUNCHIMG: {
          if ("layout/item_launch_img_0".equals(tag)) {
            return new ItemLaunchImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_launch_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORIGINALINFO: {
          if ("layout/item_original_info_0".equals(tag)) {
            return new ItemOriginalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_original_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLEIMG: {
          if ("layout/item_title_img_0".equals(tag)) {
            return new ItemTitleImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOACP: {
          if ("layout/item_voa_cp_0".equals(tag)) {
            return new ItemVoaCpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voa_cp is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPDFVIEW: {
          if ("layout/layout_pdf_view_0".equals(tag)) {
            return new LayoutPdfViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pdf_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every code the lookup
    // can yield (1 to 18) has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked, and a missing tag throws just as in the single-view
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. A known layout therefore passes the tag check and still returns
      // null, so none of these layouts is bound through the multi-root path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag and for an unknown tag alike, the same "not found" value that
    // SparseIntArray uses above. tmpVal is unboxed only when non-null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below, and the list keeps them in the order
    // shown.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelmebex.common.DataBinderMapperImpl());
    result.add(new com.pelmebex.voaenglish.main.DataBinderMapperImpl());
    result.add(new com.pelmebex.voaenglish.main.base.DataBinderMapperImpl());
    result.add(new com.valtalia.base.DataBinderMapperImpl());
    result.add(new com.valtalia.net.DataBinderMapperImpl());
    return result;
  }

  /**
   * BR id 0 maps to "_all" and 1 maps to "onClick". It sits in a nested class so the table is
   * built only on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "onClick");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder
   * compares. For example "layout/item_voa_cp_0" gives R.layout.item_voa_cp. As a nested class it
   * is initialised lazily, on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/activity_audio_0", R.layout.activity_audio);
      sKeys.put("layout/activity_audio_cp_0", R.layout.activity_audio_cp);
      sKeys.put("layout/activity_first_launch_0", R.layout.activity_first_launch);
      sKeys.put("layout/activity_jingting_0", R.layout.activity_jingting);
      sKeys.put("layout/activity_jingting_setting_0", R.layout.activity_jingting_setting);
      sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
      sKeys.put("layout/activity_lecture_0", R.layout.activity_lecture);
      sKeys.put("layout/activity_today_sign_0", R.layout.activity_today_sign);
      sKeys.put("layout/fragment_audio_cp_0", R.layout.fragment_audio_cp);
      sKeys.put("layout/fragment_audio_yw_0", R.layout.fragment_audio_yw);
      sKeys.put("layout/fragment_voa_english_0", R.layout.fragment_voa_english);
      sKeys.put("layout/fragment_voa_special_english_0", R.layout.fragment_voa_special_english);
      sKeys.put("layout/item_english_chapter_0", R.layout.item_english_chapter);
      sKeys.put("layout/item_launch_img_0", R.layout.item_launch_img);
      sKeys.put("layout/item_original_info_0", R.layout.item_original_info);
      sKeys.put("layout/item_title_img_0", R.layout.item_title_img);
      sKeys.put("layout/item_voa_cp_0", R.layout.item_voa_cp);
      sKeys.put("layout/layout_pdf_view_0", R.layout.layout_pdf_view);
    }
  }
}
