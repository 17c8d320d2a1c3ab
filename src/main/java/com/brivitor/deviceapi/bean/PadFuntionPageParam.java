package com.brivitor.deviceapi.bean;

import java.io.Serializable;

/**
 * Which function the common pad-function page ("/pad_layer/pad_function_home") opens: operator 1
 * is one-key new phone management. Passed as a Serializable extra.
 */
public class PadFuntionPageParam implements Serializable {
    private int operator;

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }
}
