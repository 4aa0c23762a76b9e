/*
 * Holds one lazily created, process-wide map from a class-name key to the list of objects last
 * registered under that key. setViews creates the map on first use and returns the shared map,
 * while clearFindView empties a key's list in place.
 */
package com.dalnenia.capacity_care_user.utils.findview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 根据Activity中的Class名称作为Key,存储对应的View控件
 */
public class FindViewUtil {
	private static FindViewUtil mFindViewUtil;
	private HashMap<String, List<Object>> mObjectList;

	public static FindViewUtil getInstance() {
		if (mFindViewUtil == null) {
			mFindViewUtil = new FindViewUtil();
		}
		return mFindViewUtil;
	}

	public HashMap<String, List<Object>> setViews(String className,
			Object... views) {
		if (mObjectList == null) {
			mObjectList = new HashMap<String, List<Object>>();
		}
		List<Object> mList = new ArrayList<Object>();
		for (int i = 0; i < views.length; i++) {
			mList.add(views[i]);
		}
		// Calling put again with the same key replaces the earlier list; the two lists are not
		// merged.
		mObjectList.put(className, mList);
		return mObjectList;
	}

	public HashMap<String, List<Object>> getObjectList() {
		return mObjectList;
	}

	/**
	 * Call setViews at least once before this method, because the map is only created there and
	 * this method reads it without a null check.
	 */
	public void clearFindView(String className) {
		if (mObjectList.get(className) != null
				&& mObjectList.get(className).size() > 0) {
			// The key stays in the map with an empty list, so getObjectList still shows the key.
			mObjectList.get(className).clear();
		}
	}
}
