/*
 * Three cache-mode constants, with ordinals 0, 1 and 2 in declared order.
 */
package com.peltanor.integrate_android.okhttp;

public enum  CacheMode {
    No_Cache,
    Only_Cache,
    Cache_Net
}
