/*
 * Carries one model result: a success flag, a type string, two float arrays and an error message,
 * all public and also reachable through getters and setters. Every constructor leaves data2 as an
 * empty array; only setData2 fills it.
 */
package com.garvorix.max_library.tensorflow;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PBResult {
    public boolean isOk;
    public String type;
    public float[] data;
    public float[] data2;
    public String errmsg;

    public PBResult() {
        this(false, "", new float[0], "");
    }

    /**
     * The empty defaults are assigned first and then replaced by the arguments, so a null argument
     * is still stored as null.
     */
    public PBResult(boolean isOk, String type, float[] data, String errmsg) {
        this.type = "";
        this.data = new float[0];
        this.data2 = new float[0];
        this.errmsg = "";
        this.isOk = isOk;
        this.type = type;
        this.data = data;
        this.errmsg = errmsg;
    }

    /**
     * Bits 2, 4 and 8 of mask replace type, data and errmsg with empty defaults, and other bits
     * are ignored; with mask 6, type becomes "" and data an empty array while errmsg is kept.
     */
    public PBResult(boolean isOk, String type, float[] data, String errmsg, int mask, DefaultConstructorMarker marker) {
        this(isOk, (mask & 2) != 0 ? "" : type, (mask & 4) != 0 ? new float[0] : data, (mask & 8) != 0 ? "" : errmsg);
    }

    public final boolean isOk() {
        return this.isOk;
    }

    public final void setOk(boolean isOk) {
        this.isOk = isOk;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final float[] getData() {
        return this.data;
    }

    public final void setData(float[] data) {
        this.data = data;
    }

    public final float[] getData2() {
        return this.data2;
    }

    public final void setData2(float[] data2) {
        this.data2 = data2;
    }

    public final String getErrmsg() {
        return this.errmsg;
    }

    public final void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
