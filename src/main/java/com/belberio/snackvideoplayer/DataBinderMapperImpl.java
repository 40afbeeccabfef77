/*
 * Maps a layout resource id to the generated binding class for that layout, for five layouts. A
 * static table turns each layout id into a small case number; getDataBinder switches on that
 * number, checks the root view's tag against the expected string and builds the matching binding.
 * Layout ids absent from the table give null, and getDelegates adds the library's base-adapters
 * mapper as the one further mapper.
 */
package com.belberio.snackvideoplayer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStartBinding;
import unnamed.ActivityVideoListBinding;
import unnamed.DataBindingComponent;
import unnamed.FragmentAllFoldersBinding;
import unnamed.FragmentAllVideosBinding;
import unnamed.RowItemMoreAppsBinding;
import unnamed.ViewResource;

public class DataBinderMapperImpl extends ViewResource {
  private static final int LAYOUT_ACTIVITYSTART = 1;

  private static final int LAYOUT_ACTIVITYVIDEOLIST = 2;

  private static final int LAYOUT_FRAGMENTALLFOLDERS = 3;

  private static final int LAYOUT_FRAGMENTALLVIDEOS = 4;

  private static final int LAYOUT_ROWITEMMOREAPPS = 5;

  /**
   * Keys are layout resource ids and values are the case numbers 1 to 5 used by the switches
   * below; SparseIntArray.get returns 0 for a missing key, which is why callers test for a value
   * above zero.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_list, LAYOUT_ACTIVITYVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_folders, LAYOUT_FRAGMENTALLFOLDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_videos, LAYOUT_FRAGMENTALLVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_more_apps, LAYOUT_ROWITEMMOREAPPS);
  }

  @Override
  public List<DataBinderMapper> getDelegates() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.fragment_all_videos gives 4 and reaches the fourth case, while an unlisted
    // id gives 0 and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root carries no tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSTART: {
          // The tag must match this exact string; any other tag throws instead of returning null,
          // so a view inflated from a different layout is caught here.
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOLIST: {
          if ("layout/activity_video_list_0".equals(tag)) {
            return new ActivityVideoListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLFOLDERS: {
          if ("layout/fragment_all_folders_0".equals(tag)) {
            return new FragmentAllFoldersBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_folders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLVIDEOS: {
          if ("layout/fragment_all_videos_0".equals(tag)) {
            return new FragmentAllVideosBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMMOREAPPS: {
          if ("layout/row_item_more_apps_0".equals(tag)) {
            return new RowItemMoreAppsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_item_more_apps is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinderFromViews(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // Only checks that the first view of a known layout has a tag; every path here either throws
    // or returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
