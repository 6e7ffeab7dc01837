/*
 * Holds an application's type and five generic value slots. Every slot has a getter and a setter.
 * applyType has only a setter, so within this class it is written but never read back.
 */
package com.mitanix.g3.yuanyires.meta.req;

/**
 * An application of the given type; its values are in the slots val1 to val5.
 */
public class ApplySubmitReq {
    /**
     * Write-only here: set through setApplyType, with no getter.
     */
    private String applyType;
    private String val1;
    private String val2;
    private String val3;
    private String val4;
    private String val5;

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getVal1() {
        return val1;
    }

    public void setVal1(String val1) {
        this.val1 = val1;
    }

    public String getVal2() {
        return val2;
    }

    public void setVal2(String val2) {
        this.val2 = val2;
    }

    public String getVal3() {
        return val3;
    }

    public void setVal3(String val3) {
        this.val3 = val3;
    }

    public String getVal4() {
        return val4;
    }

    public void setVal4(String val4) {
        this.val4 = val4;
    }

    public String getVal5() {
        return val5;
    }

    public void setVal5(String val5) {
        this.val5 = val5;
    }
}
