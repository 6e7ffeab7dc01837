/*
 * Holds four recipe and time pairs plus liaoCheng as public string fields. Each of the eight pair
 * fields is also exposed through a getter and setter, and both routes reach the same storage.
 */
package com.mitanix.g3.yuanyi.doctor.meta.req;

public class TreatmentUpdateReq {

    /**
     * oneRecipe : jhohhh
     * threeTime : ikoo8ot
     * fourRecipe : kie
     * oneTime : 8i2i7
     * twoRecipe : yyju
     * fourTime : 1939
     * threeRecipe : ljkjiothk
     * twoTime : kplhr
     */

    public String oneRecipe;
    public String threeTime;
    public String fourRecipe;
    public String oneTime;
    public String twoRecipe;
    public String fourTime;
    public String threeRecipe;
    public String twoTime;
    /**
     * Unlike the other eight fields, liaoCheng has no getter or setter, so it can only be read or
     * written directly.
     */
    public String liaoCheng;

    /**
     * The accessors add no checks. Every field starts null, so callers must set each slot they
     * need to be non-null.
     */
    public String getOneRecipe() {
        return oneRecipe;
    }

    public void setOneRecipe(String oneRecipe) {
        this.oneRecipe = oneRecipe;
    }

    public String getOneTime() {
        return oneTime;
    }

    public void setOneTime(String oneTime) {
        this.oneTime = oneTime;
    }

    public String getTwoRecipe() {
        return twoRecipe;
    }

    public void setTwoRecipe(String twoRecipe) {
        this.twoRecipe = twoRecipe;
    }

    public String getTwoTime() {
        return twoTime;
    }

    public void setTwoTime(String twoTime) {
        this.twoTime = twoTime;
    }

    public String getThreeRecipe() {
        return threeRecipe;
    }

    public void setThreeRecipe(String threeRecipe) {
        this.threeRecipe = threeRecipe;
    }

    public String getThreeTime() {
        return threeTime;
    }

    public void setThreeTime(String threeTime) {
        this.threeTime = threeTime;
    }

    public String getFourRecipe() {
        return fourRecipe;
    }

    public void setFourRecipe(String fourRecipe) {
        this.fourRecipe = fourRecipe;
    }

    public String getFourTime() {
        return fourTime;
    }

    public void setFourTime(String fourTime) {
        this.fourTime = fourTime;
    }
}
