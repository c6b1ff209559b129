/*
 * Runs when a fruit's animation ends and, on the first end for its state, merges two fruits joined
 * by a stored physics contact. The state object lives in the fruit body's user data and carries a
 * ready flag and the contact. The listener re-enables the contact and finds the fruits whose
 * bodies belong to the contact's two fixtures. It calls joinFruits only if their centres are close
 * enough to touch, and then clears the contact. The start, cancel and repeat callbacks do nothing.
 */
package com.bravevik.app.ui.drill;

import android.animation.Animator;

import org.jbox2d.dynamics.contacts.Contact;
import app.detect.HitTestUtils;
import org.jbox2d.dynamics.Body;

import com.fenratia.gkid.utils.LogUtils;

public final class MergeFruitAnimatorListener implements Animator.AnimatorListener {
    
    public final WatermelonDrill outer;
    public final WatermelonSprite fruit;

    public MergeFruitAnimatorListener(WatermelonDrill baseDropDrill, WatermelonSprite next) {
        outer = baseDropDrill;
        fruit = next;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Body itemData = fruit.holder;
        // A fruit with no body has nothing to merge.
        if(itemData ==null) return;
        final ActionState mergeAnimationState =
                (ActionState) itemData.getUserData();
        LogUtils.info("Watermelon","merge fruit animation = "+ mergeAnimationState);
        //合成两个水果
        if (!mergeAnimationState.ready) {
            mergeAnimationState.ready = true;
            final Contact mMergeListener = mergeAnimationState.listener;
            if (mMergeListener != null) {
                mMergeListener.setEnabled(true);
                WatermelonSprite fruit1 = null;
                WatermelonSprite fruit2 = null;
                boolean touching = false;
                final WatermelonDrill outer = this.outer;
                for (int i = 0; i < outer.fruits.size(); i++) {
                    if (outer.fruits.get(i).holder != null) {
                        // Both fixtures are checked against each fruit, so either match can be
                        // found in any order.
                        if (outer.fruits.get(i).holder.equals(mMergeListener.getFixtureA().getBody())) {
                            fruit1 = (WatermelonSprite) outer.fruits.get(i);
                        }
                        if (outer.fruits.get(i).holder.equals(mMergeListener.getFixtureB().getBody())) {
                            fruit2 = (WatermelonSprite) outer.fruits.get(i);
                        }
                    }
                    // once both fruits are found, they only merge if they touch
                    if (fruit2 != null && fruit1 != null) {
                        float distance = HitTestUtils.distance(fruit1.position, fruit2.position);
                        // Touching means the centres are no farther apart than the sum of the half
                        // widths: widths 80 and 60 touch at a distance of 70 or less.
                        touching = distance <= fruit2.currentSize.width / 2f + fruit1.currentSize.width / 2f;
                        break;
                    }
                }
                if (touching) {
                    outer.joinFruits(mergeAnimationState.listener);
                }
                // The contact is dropped whether or not the fruits merged, so a later end cannot
                // reuse it.
                mergeAnimationState.listener = null;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
