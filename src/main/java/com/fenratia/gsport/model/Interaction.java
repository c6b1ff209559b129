/*
 * Models a tree of interactions whose leaves carry actions, and walks that tree to pick which
 * interaction runs next. getNextInteraction descends from a node into its children according to
 * the node's mode: sequential, random pick, or random order without repeats. While descending it
 * sets each visited child's parent link, and it climbs back through parent once a node is
 * finished. Finishing is decided by isFinish, which compares repeat_count against a fixed or
 * range-generated repeat, or checks the elapsed duration. The next and hit_next_delay values can
 * also be resolved from condition_value entries against a Record, and are then cached on the node.
 */
package com.fenratia.gsport.model;

import android.text.TextUtils;

import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.ActionModel;
import com.fenratia.gsport.model.record.Record;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Interaction extends ActionModel {
    /**
     * Child interactions; a null or empty list makes this node a leaf, which is itself returned as
     * the next interaction.
     */
    private List<Interaction> interactions;
    private List<Action> actions;

    /**
     * Back link set by the parent while descending; it is transient, so serialization skips it and
     * does not loop through the child/parent cycle.
     */
    private transient Interaction parent;

    /**
     * Either "random", "randomTraverse" or any other value for sequential order; it is compared
     * with equals, so null also means sequential.
     */
    private String mode;
    private String id;
    /**
     * 模板ID
     */
    private String template_id;
    private String name;
    private String display_name;
    private Integer repeat;
    /**
     * Text of the form "min..max" whose upper bound may be "MAX"; it is used to generate repeat
     * whenever repeat is null.
     */
    private String repeat_range;
    /**
     * Repetitions done so far; zero means not started, which isFinish always treats as not
     * finished.
     */
    private int repeat_count;
    private Integer next;
    private Long hit_next_delay;

    /**
     * Position of the last chosen child; it starts at -1 so that the sequential mode's
     * pre-increment begins at 0.
     */
    private int interactionIndex = -1;

    /**
     * Child indices not yet drawn in the current randomTraverse pass; when empty it is refilled
     * with 0 to size-1.
     */
    private List<Integer> indexList; //for randomTraverse

    /**
     * Resets every descendant recursively so a subtree can run again: counts go to zero, indices
     * go to -1, and repeat is cleared where a range exists so getRepeat draws a new value, while
     * fixed repeats are kept.
     */
    public void clearInteractionsRepeatCount() {
        if(interactions==null)
            return;
        for (Interaction interaction : interactions) {
            interaction.setRepeat_count(0);
            interaction.interactionIndex = -1;
            if(!TextUtils.isEmpty(interaction.getRepeat_range())){
                interaction.setRepeat(null); //重复次数需要重新生成
            }
            interaction.clearInteractionsRepeatCount();
        }
    }

    /**
     * Draws repeat uniformly from the range, with both ends possible. For example, "2..5" gives
     * nextInt(4) in 0..3, so repeat falls in 2..5. For "MAX" the bound is Integer.MAX_VALUE-1, so
     * max+1 does not overflow. A number that fails to parse leaves repeat unchanged.
     */
    public void genRepeatByRange(){
        try {
            String[] repeat_range = this.repeat_range.split("\\.\\.");
            int min = Integer.valueOf(repeat_range[0]);
            int max = repeat_range[1].equalsIgnoreCase("MAX") ?
                    Integer.MAX_VALUE-1 : Integer.valueOf(repeat_range[1]);
            repeat = min + new Random().nextInt(max + 1 - min);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public List<Action> getActions() {
        return actions;
    }

    public String getDisplay_name() {
        return display_name;
    }

    /**
     * A fixed delay wins. Otherwise the first condition_value entry that has a hit_next_delay key
     * and whose condition meets the record supplies the value. That value is stored, so later
     * calls return it without checking again, even for a different record. When nothing matches,
     * the method returns null and caches nothing.
     */
    public Long getHit_next_delay(Record record) {
        if(hit_next_delay!=null){
            return hit_next_delay;
        }
        if(getCondition_value()!=null)
            for (ConditionValueBean conditionValueBean : getCondition_value()) {
                if(conditionValueBean.getValue().get("hit_next_delay")!=null)
                if(conditionMeet(conditionValueBean.getCondition(), record)){
                    // The map value is cast through double, so it must be a Double, as Gson gives
                    // for untyped JSON numbers; the int cast truncates any fraction.
                    setHit_next_delay((int)((double)conditionValueBean.getValue().get("hit_next_delay")));
                    return hit_next_delay;
                }
            }
        return null;
    }

    public String getId() {
        return id;
    }

    public List<Interaction> getInteractions() {
        return interactions;
    }

    public String getName() {
        return name;
    }

    /**
     * Resolves and caches next exactly as getHit_next_delay does, but using the "next" key.
     */
    public Integer getNext(Record record) {
        if(next!=null){
            return next;
        }
        if(getCondition_value()!=null)
            for (ConditionValueBean conditionValueBean : getCondition_value()) {
                if(conditionValueBean.getValue().get("next")!=null)
                if(conditionMeet(conditionValueBean.getCondition(), record)){
                    setNext((int)((double)conditionValueBean.getValue().get("next")));
                    return next;
                }
            }
        return null;
    }


    /**
     * Each call that returns a leaf counts as one repetition of that leaf. A finished leaf hands
     * control to its parent, which decides what follows, and a null at the root means the whole
     * tree is done.
     */
    public Interaction getNextInteraction() {
        //如果这个交互没有子交互，就返回自己
        if (interactions == null || interactions.size() == 0) {
            if(isFinish()){
                if(parent!=null){
                    try
                    {
                        return parent.getNextInteraction();
                    } catch (Throwable e){
                        throw e;
                    }
                } else{
                    return null;
                }
            }
            incRepeat_count();
            return this;
        }

        // 区分随机和非随机模式
        if ("random".equals(mode)) {  //随机生成重复次数、交互
            // Random mode: each pick counts as one repetition of this node, and the children are
            // reset so the chosen one starts fresh; the same child may be picked twice in a row.
            if(isFinish()){
                if(parent!=null)
                    return parent.getNextInteraction();
                else
                    return null;
            }
            incRepeat_count();
            clearInteractionsRepeatCount();//重新生成子交互
            interactionIndex = new Random().nextInt(interactions.size());
            Interaction in = interactions.get(interactionIndex);
            in.setParent(this);
            return in.getNextInteraction();
        } else if ("randomTraverse".equals(mode)) {  //重复次数定死或在范围内，遍历所有交互
            if(isFinish()){
                if(parent!=null)
                    return parent.getNextInteraction();
                else
                    return null;
            }

            // randomTraverse draws children without replacement and counts one repetition only
            // after a full pass. For example, with three children, three calls each remove one
            // index, and the third empties the list and increments repeat_count.
            if (this.indexList == null) {
                indexList = new ArrayList<>();
            }

            if (indexList.size() == 0) {
                for (int i = 0; i < interactions.size(); i++) {
                    indexList.add(i);
                }
            }

            clearInteractionsRepeatCount();//重新生成子交互
            int index = new Random().nextInt(indexList.size());
            interactionIndex = indexList.remove(index);
            if (indexList.size() == 0) {
                incRepeat_count();
            }
            Interaction in = interactions.get(interactionIndex);
            in.setParent(this);
            return in.getNextInteraction();
        } else {    //非随机
            // Sequential mode steps to the next child. After the last child it counts one
            // repetition and, unless finished, resets the children and starts again at index 0
            // through the recursive call.
            if (++interactionIndex < interactions.size()) {
                Interaction in = interactions.get(interactionIndex);
                in.setParent(this);
                return  in.getNextInteraction();
            }
            incRepeat_count();
            if(isFinish()){
                if(parent!=null)
                    return parent.getNextInteraction();
                else
                    return null;
            }
            clearInteractionsRepeatCount();
            interactionIndex = -1;
            return getNextInteraction();
        }
    }

    public Interaction getParent() {
        return parent;
    }

    /**
     * Draws repeat from repeat_range the first time it is used after a reset; a null result means
     * no count limit.
     */
    public Integer getRepeat() {
        if(repeat==null && !TextUtils.isEmpty(repeat_range)){
            genRepeatByRange();
        }
        return repeat;
    }

    public int getRepeat_count() {
        return repeat_count;
    }

    public String getRepeat_range() {
        return repeat_range;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void incRepeat_count() {
        this.repeat_count = repeat_count+1;
    }

    /**
     * True when any of this node's actions is still active; a node with no actions counts as
     * inactive.
     */
    public boolean isActive() {
        if(actions==null)
            return false;
        for (Action action : getActions()) {
            if(action.isActive())
                return true;
        }
        return false;
    }

    /**
     * Finished, once at least one repetition has run, when the count reaches a non-zero repeat or
     * when duration has elapsed since begin_time. For example, repeat 3 with a count of 3 gives
     * true; a repeat of null or 0 leaves only the duration test.
     */
    public boolean isFinish() {
        if (getRepeat_count() == 0)
            return false;
        if(getRepeat()!=null && getRepeat()!=0 && getRepeat_count() >= getRepeat())
            return true;
        if(duration!=null && System.currentTimeMillis()-getBegin_time()>=duration){
            return true;
        }
        return false;
    }

    /**
     * Removes each action's view and targets through Action.remove.
     */
    public void remove() {
        if(actions==null)
            return;
        for (Action action : actions) {
            action.remove();
        }
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    /**
     * Passes the start time to every action so that their timers share this interaction's start.
     */
    @Override
    public void setBegin_time(long begin_time) {
        super.setBegin_time(begin_time);
        if(actions==null)
            return;
        for (Action action : getActions()) {
            action.setBegin_time(begin_time);
        }
    }

    public void setHit_next_delay(long hit_next_delay) {
        this.hit_next_delay = hit_next_delay;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInteractions(List<Interaction> interactions) {
        this.interactions = interactions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNext(Integer next) {
        this.next = next;
    }

    public void setParent(Interaction parent) {
        this.parent = parent;
    }

    public void setRepeat(Integer repeat) {
        this.repeat = repeat;
    }

    public void setRepeat_count(int repeat_count) {
        this.repeat_count = repeat_count;
    }

    public void setRepeat_range(String repeat_range) {
        this.repeat_range = repeat_range;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }
}
