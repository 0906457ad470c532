/*
 * Enum with no constants, so values() is empty and no instance can exist.
 */
package com.garvorix.max_library.bean;

public enum DbName {
   ;

   DbName() {}
}
