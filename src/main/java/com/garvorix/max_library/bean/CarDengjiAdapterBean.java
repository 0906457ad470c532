/*
 * Holds one selectable entry: a title that can't be null and a selection flag that can be changed.
 */
package com.garvorix.max_library.bean;

import kotlin.jvm.internal.Intrinsics;

public final class CarDengjiAdapterBean {
   public boolean isSelect;
   public final String title;

   public CarDengjiAdapterBean(boolean isSelect, String title) {
      // A null title throws here, so getTitle never returns null.
      Intrinsics.checkNotNullParameter(title, "title");
      this.isSelect = isSelect;
      this.title = title;
   }

   public final String getTitle() {
      return this.title;
   }

   public final boolean isSelect() {
      return this.isSelect;
   }

   public final void setSelect(boolean isSelect) {
      this.isSelect = isSelect;
   }
}
