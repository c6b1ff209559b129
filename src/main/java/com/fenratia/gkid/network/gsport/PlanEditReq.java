/*
 * Builds an edit request from a plan type, an optional plan id and a list of tasks. The
 * constructor copies the tasks into a fresh list inside a PlanContent block. setPlanTitle then
 * writes the title into that block after construction.
 */
package com.fenratia.gkid.network.gsport;

import java.util.ArrayList;
import java.util.List;

public class PlanEditReq {


    /**
     * plan_content : 计划编辑内容
     * plan_type : 计划的类型
     * plan_id : 计划id
     */

    public String plan_type;

    public String plan_id;

    private PlanContent plan_content;

    public PlanEditReq(String plan_type, List<PlanTaskBase> list) {
        this.plan_type = plan_type;
        plan_content = new PlanContent(list);
    }

    public void setPlanTitle(String title) {
        if (plan_content == null) {
            return;
        }
        plan_content.title = title;
    }

    public static class PlanContent {
        public String title;

        private List<PlanTaskBase> items = new ArrayList<>(10);

        public PlanContent(List<PlanTaskBase> list) {
            if (list != null) {
                // Copies the element references, so later changes to the caller's list do not
                // change items, though both lists share the same task objects; a null list leaves
                // items empty.
                items.addAll(list);
            }
        }
    }

    public PlanEditReq(String planType, String plan_id, List<PlanTaskBase> list) {
        this(planType, list);
        this.plan_id = plan_id;
    }
}
