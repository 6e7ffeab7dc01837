package com.mitanix.g3.yuanyi.doctor.meta.req;

public class TreatmentPlanEditReq {

    /**
     * casebookId : 51395e38-7e87-47c2-b6ad-d2a135f11cab
     * id : 42ba533c-442e-4ef8-8993-572b8c33a226
     * threeRecipe : ljkjiothk
     * twoTime : kplhr
     * uid : 86fa655b-eb50-4493-89d3-798610e0294b
     * oneRecipe : jhohhh
     * threeTime : ikoo8ot
     * liaoCheng : 12
     * fourRecipe :
     * oneTime :
     * twoRecipe : yyju
     * fourTime :
     */

    public String casebookId;
    public String id;
    public String threeRecipe;
    public String twoTime;
    public String uid;
    public String oneRecipe;
    public String threeTime;
    public String liaoCheng;
    public String fourRecipe;
    public String oneTime;
    public String twoRecipe;
    public String fourTime;

     {
        // Runs before any constructor, so the eight recipe and time fields start empty rather than
        // null; the ids and liaoCheng stay null.
        oneTime = "";
        threeRecipe = "";
        threeTime = "";
        fourRecipe = "";
        fourTime = "";
        twoRecipe = "";
        twoTime = "";
        oneRecipe = "";
    }
}
