package com.brivitor.global.sign;

/**
 * The global stack's name for the request signer; the signing is basecomp's
 * (sign(params, key, ignoredFields...)).
 */
public class ArgsSignSecurity extends com.android.basecomp.sign.ArgsSignSecurity {
}
