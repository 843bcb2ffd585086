/*
 * Implements the cache store with no storage: every lookup returns null, and save, remove, clear
 * and release do nothing.
 */
package com.velberia.media.httpcache.storage;

import com.velberia.media.httpcache.ResourceInfo;

public class NullCacheStore implements CacheStore {

	@Override
	public ResourceInfo find(String url) {
		return null;
	}

	@Override
	public void release() {

	}

	@Override
	public void save(String url, ResourceInfo newSourceInfo) {

	}

	@Override
	public void clearAll() {

	}

	@Override
	public void remove(String url) {

	}
}
