/*
 * Holds the same fields as PBResult: a success flag, a type string, two float arrays and an error
 * message, public and with accessors. No constructor sets data2, which stays an empty array until
 * setData2 is called.
 */
package com.garvorix.max_library.tensorflow;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PBResultBean {
    public boolean isOk;
    public String type;
    public float[] data;
    public float[] data2;
    public String errmsg;

    /**
     * Gives isOk false, an empty type and errmsg, and an empty data array.
     */
    public PBResultBean() {
        this(false, "", new float[0], "");
    }

    public PBResultBean(boolean isOk, String type, float[] data, String errmsg) {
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
     * mask picks defaults: bit 2 empties type, bit 4 gives a new empty data array, bit 8 empties
     * errmsg, and isOk is always taken as passed, so mask 8 keeps type and data but sets errmsg to
     * "".
     */
    public PBResultBean(boolean isOk, String type, float[] data, String errmsg, int mask, DefaultConstructorMarker marker) {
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
