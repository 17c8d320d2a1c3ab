/*
 * Holds one progress snapshot of a pad replace job; every field is nullable and null by default,
 * so an instance can be built from any subset of values.
 */
package com.brivitor.device.bean

import java.io.Serializable

/**
 * Byte counts and speed are Long, so sizes beyond the Int range fit.
 */
data class PadReplaceStatusBean(
    var id: Int? = null,
    var state: Int? = null,
    var totalFilesByte: Long? = null,
    var transferredFilesByte: Long? = null,
    //this number is bytes per second
    var speedByteSecond: Long? = null,
    var cancellable: Boolean? = null,
    var userPadId: Int? = null,
    var seq: Long? = null

) : Serializable {
    /**
     * Prints one field per line inside braces, and a null field shows as the word null.
     */
    override fun toString(): String {
        return "PadReplaceStatusBean :" +
                "\n{\n" +
                "     id = $id,\n" +
                "     state = $state,\n" +
                "     totalFilesByte = $totalFilesByte,\n" +
                "     transferredFilesByte = $transferredFilesByte,\n" +
                "     speedByteSecond = $speedByteSecond,\n" +
                "     cancellable = $cancellable,\n" +
                "     userPadId = $userPadId,\n" +
                "     seq = $seq,\n" +
                "}"
    }
}
