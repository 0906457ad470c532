/*
 * Kotlin mutable property reference bound to one BusinessLicenseActivity and exposing its
 * saveidcard field. get goes through the static getSaveidcard, so it throws while the field is
 * null. The name, owner and signature identify the property to Kotlin reflection.
 */
package com.garvorix.max_library.business_license;

import kotlin.reflect.KDeclarationContainer;

import org.opencv.core.Rect;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;

public final class SaveidcardReference extends MutablePropertyReference0 {
   @Override
   public Object get() {
      return BusinessLicenseActivity.getSaveidcard((BusinessLicenseActivity)this.receiver);
   }

   @Override
   public void set(Object value) {
      ((BusinessLicenseActivity)this.receiver).saveidcard = (Rect)value;
   }

   public SaveidcardReference(BusinessLicenseActivity activity) {
      super(activity);
   }

   @Override
   public String getName() {
      return "saveidcard";
   }

   @Override
   public KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(BusinessLicenseActivity.class);
   }

   @Override
   public String getSignature() {
      return "getSaveidcard()Lorg/opencv/core/Rect;";
   }
}
