/*
 * Handles Box2D contacts between fruit bodies, reading each body's ActionState user data. When a
 * contact starts, two fruits of equal type are merged through the game. If one of them is not yet
 * ready, the contact is instead disabled and parked on that fruit's listener field. Separately,
 * when the held initial fruit's holder body touches a body of type other than 2, the held fruit is
 * released by deactivating the secondary body. The next fruit is then spawned at a random level
 * scaled to the highest level reached. Only beginContact does any work.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.contacts.Contact;
import com.fenratia.gkid.utils.LogUtils;
import graphics.CameraStateHelper;

import java.util.Random;

public final class FruitMergeListener implements ContactListener {
   public final WatermelonDrill game;

   public FruitMergeListener(WatermelonDrill game) {
      this.game = game;
   }

   @Override
   public final void endContact(Contact contact) {
   }

   @Override
   public final void preSolve(Contact contact, Manifold oldManifold) {
   }

   @Override
   public final void postSolve(Contact contact, ContactImpulse impulse) {
   }

   @Override
   public final void beginContact(Contact collision) {
      WatermelonDrill object = this.game;
      ActionState first = (ActionState)collision.getFixtureA().getBody().getUserData();
      if(null != first) {
         ActionState second = (ActionState)collision.getFixtureB().getBody().getUserData();
         if(null != second) {
            int firstType = first.type;
            // Types 2, 3 and 10 never merge; both sides must have equal type, and neither may
            // already hold a parked contact.
            if(firstType != 2 && firstType != 3 && firstType != 10) {
               int secondType = second.type;
               if(secondType != 2 && secondType != 3 && secondType != 10 && firstType == secondType && first.listener == null && second.listener == null) {
                  // Merging happens only when both fruits are ready. Otherwise the contact is
                  // disabled so the pair does not collide now, and it is stored on each fruit that
                  // is not ready.
                  if(first.ready && second.ready) {
                     object.joinFruits(collision);
                  } else {
                     LogUtils.info("Watermelon", "merge fruit animation canMerge = " + collision.getFixtureA().getBody().getUserData());
                     if(!first.ready) {
                        collision.setEnabled(false);
                        first.listener = collision;
                     }

                     if(!second.ready) {
                        collision.setEnabled(false);
                        second.listener = collision;
                     }
                  }
               }
            }
         }
      }

      Body firstBody = collision.getFixtureA().getBody();
      // Only contacts where neither side has type 2 can trigger a spawn.
      if(((ActionState)firstBody.getUserData()).type != 2 && ((ActionState)collision.getFixtureB().getBody().getUserData()).type != 2) {
         WatermelonSprite initialFruit = object.initialFruit;
         if(initialFruit != null) {
            Body holder = initialFruit.holder;
            // The held fruit counts as released once its holder body is either side of this
            // contact.
            if(holder != null && (holder.equals(firstBody) || object.initialFruit.holder.equals(collision.getFixtureB().getBody()))) {
               ((ActionState)object.secondaryBody.getUserData()).active = false;
               Random rand = new Random();
               // nextInt(100) gives 0..99 and % 99 folds 99 onto 0, so i lies in 1..99, with 1
               // twice as likely as any other value.
               int i = rand.nextInt(100) % 99 + 1;
               int switchCase;

               // the next fruit's level is drawn by chance, weighted by the highest level reached
               switch(CameraStateHelper.ordinal(object.maxFruitLevel)) {
               // Ordinal 4 ignores i and picks level 4 or 5 with even odds.
               case 4:
                  if(rand.nextBoolean()) {
                     switchCase = 4;
                  } else {
                     switchCase = 5;
                  }
                  break;
               // For example, i = 72 gives level 5 here, level 7 under ordinal 6, and level 6
               // under ordinals 7, 8 and 9.
               case 5:
                  if(i <= 40) {
                     switchCase = 4;
                  } else if(i <= 95) {
                     switchCase = 5;
                  } else {
                     switchCase = 7;
                  }
                  break;
               case 6:
                  if(i <= 30) {
                     switchCase = 4;
                  } else if(i <= 70) {
                     switchCase = 5;
                  } else if(i <= 95) {
                     switchCase = 7;
                  } else {
                     switchCase = 8;
                  }
                  break;
               case 7:
                  if(i <= 30) {
                     switchCase = 4;
                  } else if(i <= 70) {
                     switchCase = 5;
                  } else if(i <= 80) {
                     switchCase = 6;
                  } else if(i <= 95) {
                     switchCase = 7;
                  } else {
                     switchCase = 8;
                  }
                  break;
               case 8:
               case 9:
                  if(i <= 30) {
                     switchCase = 4;
                  } else if(i <= 40) {
                     switchCase = 5;
                  } else if(i <= 80) {
                     switchCase = 6;
                  } else if(i <= 90) {
                     switchCase = 7;
                  } else {
                     switchCase = 8;
                  }
                  break;
               // Any other ordinal, including those below 4, always spawns level 4.
               default:
                  switchCase = 4;
                  break;
               }

               // The new fruit appears centred horizontally at one fifth of the target height,
               // becomes the held fruit and joins the fruit list.
               WatermelonSprite fruit = object.createFruit(switchCase, new PointF(object.targetWidth / 2.0F, object.targetHeight / 5.0F));
               object.initialFruit = fruit;
               object.fruits.add(fruit);
               // The blade is shown and the basket hidden each time a new fruit is spawned.
               object.bladeView.setVisibility(View.VISIBLE);
               object.basketView.setVisibility(View.GONE);
            }
         }
      }
   }
}
