package com.android.basecomp.mvp;

/**
 * Base type of the models IMvpModelProxyImpl creates for @InjectModel fields.
 */
public class BaseModel {
}
