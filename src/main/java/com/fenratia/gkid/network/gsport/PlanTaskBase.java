/*
 * Holds the drill id, description and repeat count shared by plan tasks, plus isRest, which flags
 * a rest entry by its drill id.
 */
package com.fenratia.gkid.network.gsport;

public class PlanTaskBase {


    /**
     * drill_desc : 项目描述,
     * drill_id : 项目ID,
     * repeat_num : 重复次数
     */

    private String drill_desc;
    private String drill_id;
    private int repeat_num;

    public String getDrill_desc() {
        return drill_desc;
    }

    public String getDrill_id() {
        return drill_id;
    }

    public int getRepeat_num() {
        return repeat_num;
    }

    /**
     * True only when drill_id equals "rest_2007" exactly; a null drill_id gives false because
     * equals is called on the literal.
     */
    public boolean isRest() {
        return "rest_2007".equals(drill_id);
    }

    public void setDrill_desc(String drill_desc) {
        this.drill_desc = drill_desc;
    }

    public void setDrill_id(String drill_id) {
        this.drill_id = drill_id;
    }

    public void setRepeat_num(int repeat_num) {
        this.repeat_num = repeat_num;
    }
}
