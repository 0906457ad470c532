/*
 * Serializable record of driver fields, all strings; only imgPath and type are var, so just those
 * two can change after construction.
 */
package com.garvorix.max_library.bean

import java.io.Serializable

data class DriverRestBeanData(
    val Address: String,
    val ArchivesCode: String,
    val CardCode: String,
    val Class: String,
    val DateOfBirth: String,
    val DateOfFirstIssue: String,
    val EndDate: String,
    val Name: String,
    val Nationality: String,
    val Record: String,
    val Sex: String,
    val StartDate: String,
    var imgPath: String,
    var type:String
):Serializable
