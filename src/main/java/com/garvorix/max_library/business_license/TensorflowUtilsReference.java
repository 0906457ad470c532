/*
 * Kotlin mutable property reference bound to one BusinessLicenseActivity and exposing its
 * tensorflowUtils property through the public getter and setter. get throws while the property is
 * unset. The name, owner and signature identify the property to Kotlin reflection.
 */
package com.garvorix.max_library.business_license;

import kotlin.reflect.KDeclarationContainer;

import com.shargoodata.tf.TensorflowUtils;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;

public final class TensorflowUtilsReference extends MutablePropertyReference0 {
   @Override
   public Object get() {
      return ((BusinessLicenseActivity)this.receiver).getTensorflowUtils();
   }

   @Override
   public void set(Object value) {
      ((BusinessLicenseActivity)this.receiver).setTensorflowUtils((TensorflowUtils)value);
   }

   public TensorflowUtilsReference(BusinessLicenseActivity activity) {
      super(activity);
   }

   @Override
   public String getName() {
      return "tensorflowUtils";
   }

   @Override
   public KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(BusinessLicenseActivity.class);
   }

   @Override
   public String getSignature() {
      return "getTensorflowUtils()Lcom/shargoodata/tf/TensorflowUtils;";
   }
}
