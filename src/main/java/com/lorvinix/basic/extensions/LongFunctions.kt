/*
 * Each function returns the receiver's property of the same name, so Java code gets a plain method
 * to call.
 */
package com.lorvinix.basic.extensions

/**
 * Function forms of the Long properties in LongExtensions.kt.
 */
fun Long.getYYYYMMDDHHMMSS(): String = YYYYMMDDHHMMSS

fun Long.getYYYYMMDDHHMM(): String = YYYYMMDDHHMM

fun Long.getYYYYMMDD(): String = YYYYMMDD

fun Long.getYYYYMM(): String = YYYYMM

fun Long.getMMDD2(): String = MMDD2

fun Long.getHHMMSS(): String = HHMMSS

fun Long.getHHMM(): String = HHMM

fun Long.getCourseMMSS(): String = courseMMSS

fun Long.getCourseHHMMSS(): String = courseHHMMSS

/**
 * Without JvmName this would compile to the same static signature as Long.getCourseMMSS and clash
 * with it.
 */
@JvmName("courseMMSSOf")
fun getCourseMMSS(time: Long): String = time.courseMMSS
