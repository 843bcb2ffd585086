/*
 * Defines the storage contract for cached resource metadata keyed by URL: lookup, save, single
 * removal, clear, and release.
 */
package com.velberia.media.httpcache.storage;

import com.velberia.media.httpcache.ResourceInfo;

public interface CacheStore {
	ResourceInfo find(String url);
	
	void release();
	
	void save(String url, ResourceInfo newSourceInfo);
	
	void clearAll();
	
	void remove(String url);
}
