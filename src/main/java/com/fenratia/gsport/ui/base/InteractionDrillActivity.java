/*
 * Runs scripted interactions inside a drill. A drill definition is parsed from the drill data's
 * game_config JSON with Gson, and interactions are taken from it one at a time, each as a deep
 * copy of its chain node or template. On every frame, drawHumanAction drops finished interactions
 * and starts the next one once none has been live for the timeout. It then hit-tests each active
 * action against the pose result, scores hits and reports them to the API listener. drawObject
 * expires actions whose time ran out. startDrill reloads the JSON, clears state and starts the
 * first interaction, and endDrill clears state again.
 */
package com.fenratia.gsport.ui.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;


import app.dispatch3.DrillHitEffectRunnable;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.HitAction;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.object.Interrupt;
import com.fenratia.gsport.model.object.ObjectModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bravevik.app.ui.drill.HurdleDrill;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class InteractionDrillActivity extends PercentChallengeDrill {
    public final String logTag2 = "DrillInteractionActivity";
    /**
     * The type factories let polymorphic object and action JSON become the right subclasses. The
     * same instance also deep-copies interactions in advanceInteraction.
     */
    public final Gson gson = new GsonBuilder().registerTypeAdapterFactory(ObjectModel.getTypeFactory()).registerTypeAdapterFactory(Action.getTypeFactory()).create();

    /**
     * Stays null until loadDrillJson parses a drill, and keeps its old value if parsing throws. It
     * is also the root of the interaction chain.
     */
    public Drill currentDrill;
    /** When set, onLogUpload leaves the parsed drill JSON out of the log. */
    public boolean drillLogDisabled;

    @Override
    public final Drill getDrill() {
        return currentDrill;
    }

    /**
     * currentInteraction is the copy started most recently. lastInteraction is the uncopied chain
     * node whose getNextInteraction gives the next interaction.
     */
    public Interaction currentInteraction;
    public Interaction lastInteraction;
    // The interaction-start overlay shown by showInteractionName: built once on first use, then
    // reused. animatorSet runs its slide-in and fade sequence.
    public android.animation.AnimatorSet animatorSet;
    public androidx.constraintlayout.widget.ConstraintLayout startLayout;
    public androidx.constraintlayout.widget.ConstraintLayout fullscreenLayout;
    public android.widget.TextView hintView;
    public android.widget.TextView nameView;
    public android.widget.TextView repeatView;
    /**
     * Holds the live interaction copies that are walked every frame. Copy-on-write lets the loops
     * iterate while items are added or removed without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<Interaction> interactions = new CopyOnWriteArrayList<>();

    @Override
    public ModelPara getModelPara() {
        // Model parameters from the drill definition override the parent's.
        if (currentDrill != null && currentDrill.getModelPara() != null)
            return currentDrill.getModelPara();
        return super.getModelPara();
    }

    /**
     * True when the network is not usable (see NetworkApi.isNetworkAvailable); room updates are
     * then not sent to the server.
     */
    public boolean isOfflineMode() {
        return !NetworkApi.isNetworkAvailable(getApplicationContext());
    }

    /**
     * Milliseconds with no live interaction before drawHumanAction calls advanceInteraction.
     */
    public int getInteractionTimeout() {
        return 5000;
    }

    /**
     * By default the action does its own test. Subclasses can override this to vary the test per
     * interaction.
     */
    public ObjectModel detectHit(Interaction interaction, Action action, Rect objectViewArea, HumanResult humanResult) {
        return action.hitDetect(objectViewArea, humanResult);
    }

    /**
     * Only still-active interactions are removed before the list is emptied. Nulling both pointers
     * makes the next advanceInteraction start again from currentDrill.
     */
    public final void clearInteractions() {
        currentInteraction = null;
        lastInteraction = null;
        if (interactions.size() > 0) {
            for (Interaction interaction : interactions) {
                if (interaction.isActive()) interaction.remove();
            }
            interactions.clear();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadDrillJson();
    }

    public void loadDrillJson() {
        // With no drill data, currentDrill is left as it was.
        if (getDrillData() == null) return;
        String json = getDrillData().game_config;
        // The length check skips near-empty payloads such as "{}" or "[]".
        if (!TextUtils.isEmpty(json) && json.length() > 2) {
            LogUtils.info(logTag2, "initDrillJson: drillJson = " + json);

            try {
                currentDrill = gson.fromJson(json, Drill.class);
                if (currentDrill != null) {
                    // If the interaction list is empty, get(0) throws here and the outer catch
                    // logs it.
                    if (currentDrill.getInteractions() != null && currentDrill.getInteractions().get(0).getActions() != null) {
                        try {
                            if (currentDrill.getInteractions().get(0).getActions().get(0) instanceof HitAction) {
                                // A first action that is a HitAction drops the whole interaction
                                // list. hasInteractions then returns false, and every interaction
                                // path is off for this drill.
                                currentDrill.setInteractions(null);
                            }
                        } catch (Exception e) {
                            LogUtils.exception(logTag2, e);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.exception(logTag2, e);
            }

            LogUtils.info(logTag2, "initDrillJson: drill = " + gson.toJson(currentDrill));
        }
    }

    /**
     * callBy is only logged: startDrill passes 1 and the timeout in drawHumanAction passes 2.
     * Callers check hasInteractions first, because currentDrill is dereferenced below.
     */
    public void advanceInteraction(int callBy) {
        LogUtils.debug(logTag2, "nextInteraction() callBy = " + callBy);
        // If an interaction with repeat 3 has reached repeat_count 3, onInteractionRepeat fires
        // before the next one starts.
        if (currentInteraction != null && currentInteraction.getRepeat() != null && currentInteraction.getRepeat() > 0
                && currentInteraction.getRepeat_count() == currentInteraction.getRepeat()) {
            onInteractionRepeat(currentInteraction);
        }
        Interaction interaction = null;
        // The first call walks from the drill itself, and later calls continue from the last chain
        // node.
        Interaction baseInteraction = lastInteraction == null ? currentDrill : lastInteraction;
        if ((interaction = baseInteraction.getNextInteraction()) != null) {
            lastInteraction = interaction;
            Interaction interactionTemplate = interaction;
            // A template_id swaps in the drill's named template in place of the node's own
            // content.
            if (!TextUtils.isEmpty(interaction.getTemplate_id())) {
                interactionTemplate = currentDrill.getInteraction_template(interaction.getTemplate_id());
            }
            // A JSON round trip gives an independent copy, so runtime state on it never reaches
            // the template or the chain node.
            Interaction newInteraction = gson.fromJson(gson.toJson(interactionTemplate), Interaction.class);
            newInteraction.setBegin_time(System.currentTimeMillis());
            currentInteraction = newInteraction;
            interactions.add(newInteraction);
            if (newInteraction.getActions() != null) {
                for (Action action : newInteraction.getActions()) {
                    action.getDuration(getRecord());
                }
            }
            // The name overlay is shown only for the first repetition, when repeat_count is 1.
            if (newInteraction.getRepeat_count() == 1) {
                showInteractionName(newInteraction);
            }

            // If the chain is used up, nothing starts here. Later frames call this again after
            // each timeout, still finding nothing.
            onInteractionStarted(newInteraction);
        }
    }

    /**
     * 显示交互名字
     */
    public void showInteractionName(Interaction interaction) {
        if (!TextUtils.isEmpty(interaction.getDisplay_name())) {
            // Posted with runOnUiThread so the view work runs on the main thread, whichever thread
            // advanced the interaction.
            runOnUiThread(new DrillHitEffectRunnable(21, this, interaction));
        }
    }

    public void onInteractionStarted(Interaction interaction) {
    }

    /**
     * Applies the drill's detection-algorithm config to the action at index of the current
     * interaction (drills pass 0 after each hit). Drills with an algorithm config override this;
     * the base has none to apply.
     */
    public void initAlgInfo(int index) {
    }

    public void onInteractionRepeat(Interaction interaction) {
    }

    @Override
    public boolean drawHumanAction(HumanResult humanResult, int emptyFrameCount, int lastFramePreview, boolean playSound) {
        // Skipped when playSound is true, but the parent is still called at the end.
        if (hasInteractions() && humanResult != null && !playSound) {
            if (interactions.size() > 0) {
                List<Interaction> inactive = new ArrayList<>();
                for (Interaction interaction : interactions) {
                    if (!interaction.isActive()) {
                        inactive.add(interaction);
                    }
                }
                // Stamping the removal time makes the next-interaction timeout count from when the
                // last interaction ended.
                if (inactive.size() > 0) {
                    lastInteractionTime = System.currentTimeMillis();
                    interactions.removeAll(inactive);
                }
            }

            if (drillStarted()) {
                if (interactions.isEmpty()) {
                    // Example: the drill starts at 0 and the last interaction ends at 3000 with a
                    // 5000 ms timeout. The first frame after 8000 starts the next interaction.
                    long lastTime = Math.max(getStartMills(), lastInteractionTime);
                    if (Math.abs(System.currentTimeMillis() - lastTime) > getInteractionTimeout()) {
                        advanceInteraction(2);
                    }
                }
                // The hit area is the whole canvas.
                Rect objectViewArea = new Rect(0, 0, getCanvasWidth(), getCanvasHeight());
                boolean hasHit = false;
                for (Interaction interaction : interactions) {
                    if (shouldStopAfterFirstHit() && hasHit) break;
                    if (interaction.getActions() == null) continue;
                    for (Action action : interaction.getActions()) {
                        if (!action.isActive()) continue;
                        ObjectModel hitObject = detectHit(interaction, action, objectViewArea, humanResult);
                        if (hitObject != null) {
                            if (canHit()) {
                                // Interrupt hits are scored through a new InterruptAction that
                                // carries the interrupt's object and score.
                                if (hitObject instanceof Interrupt) {
                                    Interrupt interrupt = (Interrupt) hitObject;
                                    Action interruptAction = new InterruptAction();
                                    if (interrupt.getObjectModel() != null) {
                                        List<ObjectModel> target_object = new ArrayList<>();
                                        target_object.add(interrupt.getObjectModel());
                                        interruptAction.setTarget_object(target_object);
                                    }
                                    int score = 0;
                                    if (interrupt.getScore() != null) {
                                        interruptAction.setScore(interrupt.getScore());
                                        // An interrupt with no score is reported with score 0 and
                                        // leaves the record unchanged.
                                        score = getScore(interruptAction);
                                        getRecord().addScore(score);
                                        runOnUiThread(() -> refreshDrillScore());
                                    }
                                    interruptAction.onHit();
                                    onHit(interaction, interruptAction, hitObject);
                                    if (getApiListener() != null) {
                                        getApiListener().onHit(true, score, false);
                                    }
                                } else if (hitObject.isMissed()) {
                                    onTimeout(interaction, action);
                                    if (getApiListener() != null) getApiListener().onTimeout(0);
                                    runOnUiThread(new ActionRemoveRunnable(action, 0));
                                } else {
                                    // For a normal hit, the score is added at once. Refreshing the
                                    // score and removing the action wait for the UI thread.
                                    action.onHit();
                                    int score = getScore(action);
                                    getRecord().addScore(score);
                                    onHit(interaction, action, hitObject);
                                    runOnUiThread(() -> {
                                        refreshDrillScore();
                                        action.remove();
                                    });
                                    if (getApiListener() != null) {
                                        getApiListener().onHit(action.getSucc_count() <= 0, score, false);
                                    }
                                }
                            }
                            // Any detected object stops this interaction's action loop, even when
                            // canHit is false. At most one action per interaction is handled per
                            // frame.
                            hasHit = true;
                            break;
                        }
                        // This is set even when nothing is hit, so shouldStopAfterFirstHit ends
                        // the scan after the first interaction that has an active action.
                        hasHit = true;
                    }
                }
            }
        }
        // The parent always runs, whatever happened above.
        return super.drawHumanAction(humanResult, emptyFrameCount, lastFramePreview, playSound);
    }

    //只检测第一个含有活动动作的交互
    public boolean shouldStopAfterFirstHit() {
        return this instanceof HurdleDrill;
    }

    @Override
    public void drawObject(boolean playSound) {
        if (hasInteractions() && !playSound) {
            if (drillStarted()) {
                for (Interaction interaction : interactions) {
                    if (interaction.getActions() == null) continue;
                    for (Action action : interaction.getActions()) {
                        // Expiry by time is reported the same way as a missed object.
                        if (action.isActive() && action.timeExpired()) {
                            onTimeout(interaction, action);
                            if (getApiListener() != null) getApiListener().onTimeout(0);
                            runOnUiThread(new ActionRemoveRunnable(action, 0));
                        }
                    }
                }
            }
        }

        super.drawObject(playSound);
    }

    public long lastInteractionTime;

    /**
     * True only when a parsed drill has a non-null interaction list. This gates every interaction
     * path in the class.
     */
    public final boolean hasInteractions() {
        return currentDrill != null && currentDrill.getInteractions() != null;
    }

    @Override
    public void startDrill() {
        // Set before anything else so the first timeout is measured from the drill start.
        lastInteractionTime = System.currentTimeMillis();
        // Parsing again on each start gives a fresh drill. This undoes state left on the previous
        // parse, such as the begin time and the chain position.
        loadDrillJson();
        super.startDrill();
        if (hasInteractions()) {
            // Leftovers are cleared before the first interaction of the new run starts.
            clearInteractions();
            currentDrill.setBegin_time(System.currentTimeMillis());
            advanceInteraction(1);
        }
    }


    @Override
    public void endDrill() {
        super.endDrill();
        if (hasInteractions()) {
            clearInteractions();
        }
    }

    @Override
    public final void onLogUpload(int response_code) {
        // drillLogDisabled and a null drill both skip the dump. The parent's upload still runs.
        if (!drillLogDisabled && currentDrill != null) {
            try {
                LogUtils.debug(logTag2, "onLogUpload: drill from json = " + gson.toJson(currentDrill));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onLogUpload(response_code);

    }
}
