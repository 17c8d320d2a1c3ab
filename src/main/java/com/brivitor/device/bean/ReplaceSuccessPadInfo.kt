package com.brivitor.device.bean

import java.io.Serializable

/**
 * 成功替换后的云手机信息
 */
data class ReplaceSuccessPadInfo(
    var padCode: String? = null,
    var result: Boolean? = null,
    var reason: String? = null,
    var newPadCode: String? = null,
    var padId: Int? = null,
    var idcId: Int? = null,
    var padClassify: String? = null,
    var romVersion: String? = null,
    var padGrade: String? = null,
    var grade: String? = null,
    // 原先云手机的已安装app
    var oldPadInstallApps: String? = null,
    var newPadId: Int? = null,
    var newIdcId: Int? = null,
    var newPadClassify: String? = null,
    var newRomVersion: String? = null,
    var newPadGrade: String? = null,
    var newGrade: String? = null,
    var newPackageNames: String? = null,
    var userPadId: String? = null
) : Serializable
