/*
 * A concurrent map from string keys to objects, handed to the cache manager as its in-memory
 * cache.
 */
package com.esri.gw.cache;

import java.util.concurrent.ConcurrentHashMap;

public class MemoryCache extends ConcurrentHashMap<String, Object> {

}
