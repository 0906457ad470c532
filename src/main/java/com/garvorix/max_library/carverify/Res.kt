package com.garvorix.max_library.carverify

/**
 * The recognised fields of a vehicle registration certificate, by their pinyin codes. Owners and
 * registrations come numbered: jdcsyrOrSfzmmcOrHm<n> with djrq<n> and jdcdjbh<n>.
 */
data class Res(
    val jdcdjzsbh: String?, val djjg0: String?, val cllx: String?, val clpp: String?,
    val clxh: String?, val csys: String?, val cjsbdhOrCjh: String?, val gcOrJk: String?,
    val fdjh: String?, val fdjxh: String?, val rlzl: String?, val plOrGl0: String?,
    val plOrGl1: String?, val zzcmc: String?, val zxfs: String?, val lj0: String?, val lj1: String?,
    val lts: String?, val ltgg: String?, val gbthps: String?, val zj: String?, val zs: String?,
    val wkcc0: String?, val wkcc1: String?, val wkcc2: String?, val cxnbcc0: String?,
    val cxnbcc1: String?, val cxnbcc2: String?, val zzl: String?, val hdzzl: String?,
    val hdzk: String?, val zqyzzl: String?, val jsszk: String?, val syxz: String?,
    val clhdfs: String?, val clccrq: String?, val fzrq: String?, val jdcsyrOrSfzmmcOrHm0: String?,
    val djrq0: String?, val jdcdjbh0: String?, val jdcsyrOrSfzmmcOrHm1: String?, val djrq1: String?,
    val jdcdjbh1: String?, val jdcsyrOrSfzmmcOrHm2: String?, val djrq2: String?,
    val jdcdjbh2: String?
)
