/*
 * Runs one of three UI jobs on a target object, chosen by taskType, with x and y as inputs. Kind 0
 * spawns a fruit at (x, y). Kind 1 pops in and pulses the power-up icon of an ArrowHost. Kind 2
 * lays out the sit-up hint icons from the view size in x and y. It then shows the hints for the
 * current phase. Because target is cast per kind, the object passed in must match taskType.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.camera.AnimatorFactory;

import com.bravevik.app.R;
import com.bravevik.app.widegt.WheelViewFixHorizonScroll;

public final class DrillRunnable implements Runnable
{
  public final int x;
  public final int y;
  public final int taskType;
  public final Object target;

  public DrillRunnable(int x, int y, int taskType, Object target)
  {
    this.taskType = taskType;
    this.target = target;
    this.x = x;
    this.y = y;
  }

  @Override
	public final void run() {
		// default (WheelViewFixHorizonScroll.scrollToFlingTarget) taken out: no file creates that kind and the method exists nowhere.
		switch( this.taskType ){
			case 0: ((CrazyFruitDrill)this.target).spawnFruit(this.x, this.y);
					break;
			case 1:
					// The icon image follows power_type. Values other than 0, 1 or 2 keep whatever
					// image the view already has.
					ArrowHost arrowHost = (ArrowHost)this.target;
					int p = arrowHost.power_type;
					if (p == 0) {
						arrowHost.powerView.setImageResource(R.drawable.normal_ball);
					} else if (p == 1) {
						arrowHost.powerView.setImageResource(R.drawable.multi_ball);
					} else if (p == 2) {
						arrowHost.powerView.setImageResource(R.drawable.cool_ball);
					}

					arrowHost.powerView.setVisibility(View.VISIBLE);
					arrowHost.powerView.setX(x);
					arrowHost.powerView.setY(y);
					// Intro: scale from 0.3 and alpha from 0.5 up to 1 over 100 ms, all three
					// starting together with no delay.
					ObjectAnimator scaleX
							= ObjectAnimator.ofFloat(arrowHost.powerView, "scaleX", 0.3F, 1F);
					scaleX.setDuration(100L);
					ObjectAnimator scaleY
							= ObjectAnimator.ofFloat(arrowHost.powerView, "scaleY", 0.3F, 1F);
					scaleY.setDuration(100L);
					ObjectAnimator alpha
							= ObjectAnimator.ofFloat(arrowHost.powerView, "alpha", 0.5F, 1F);

					AnimatorSet anim = AnimatorFactory.createSet(alpha, 100L);
					anim.play(alpha).after(0L).with(scaleX).after(0L);
					anim.play(scaleY).after(0L);

					// The pulse goes 1 to 1.2 to 1 in 800 ms. A repeat count of 4 gives 5 cycles,
					// about 4 s in total.
					ObjectAnimator pulseScaleX = ObjectAnimator.ofFloat(arrowHost.powerView, "scaleX", new float[]{1F, 1.2F, 1F});
					pulseScaleX.setDuration(800L);
					pulseScaleX.setRepeatCount(4);
					ObjectAnimator pulseScaleY = ObjectAnimator.ofFloat(arrowHost.powerView, "scaleY", new float[]{1F, 1.2F, 1F});
					pulseScaleY.setDuration(800L);
					pulseScaleY.setRepeatCount(4);
					// The pulse pair waits 100 ms, the length of the intro, so it begins as the
					// pop-in ends.
					anim.play(pulseScaleX).after(100L).with(pulseScaleY).after(100L);

					anim.start();
	      break;
			case 2:
					SitUpDrill sitUpDrill = (SitUpDrill) this.target;
					// Each hint row is centred on half of x and spaced one view width plus 10 px
					// apart, with i minus 1 giving offsets of -1, 0 and +1. For x 1080 and width
					// 100 the lefts are 380, 490 and 600. With y 1920 the top is 1600, since the
					// integer math gives 1920*5/6.
					for( int i = 0; i < 3; i++ ){
						sitUpDrill.hipHintViews[i].setX((this.x / 2 - sitUpDrill.hipHintViews[i].getWidth() / 2) + (sitUpDrill.hipHintViews[i].getWidth()+10)*(i-1) );
						sitUpDrill.hipHintViews[i].setY(this.y * 5/6 );
						// Every hip hint is hidden and every hand hint reset to full alpha first.
						// The phase checks below then reveal only one hip hint and dim one hand
						// hint. Any other phase leaves all hip hints hidden.
						sitUpDrill.hipHintViews[i].setVisibility(View.INVISIBLE);

						sitUpDrill.handHintViews[i].setX((this.x / 2 - sitUpDrill.handHintViews[i].getWidth() / 2) + (sitUpDrill.handHintViews[i].getWidth()+10)*(i-1) );
						sitUpDrill.handHintViews[i].setY(this.y * 5/6 );
						sitUpDrill.handHintViews[i].setAlpha(1.0f);
					}
					// Lying down: the hip hint sits on the head side's opposite end (index 0 when
					// the head is left). The hand hint dimmed is at the other end.
					if( sitUpDrill.phase == SitUpDrill.SitUpPhase.LAY ){
							sitUpDrill.hipHintViews[sitUpDrill.isHeadLeft ? 0 : 2].setVisibility(View.VISIBLE);
							sitUpDrill.handHintViews[sitUpDrill.isHeadLeft ? 2 : 0].setAlpha(0.6f);
					}else if( sitUpDrill.phase == SitUpDrill.SitUpPhase.SITTING_UP || sitUpDrill.phase == SitUpDrill.SitUpPhase.LAYING_DOWN ){
							sitUpDrill.hipHintViews[1].setVisibility(View.VISIBLE);
							sitUpDrill.handHintViews[sitUpDrill.phase == SitUpDrill.SitUpPhase.SITTING_UP ? (!sitUpDrill.isHeadLeft ? 2 : 0)
										: (sitUpDrill.isHeadLeft ? 2 : 0)].setAlpha(0.6f);
					}else if( sitUpDrill.phase == SitUpDrill.SitUpPhase.SITUP ){
							sitUpDrill.hipHintViews[sitUpDrill.isHeadLeft ? 2 : 0].setVisibility(View.VISIBLE);
							sitUpDrill.handHintViews[sitUpDrill.isHeadLeft ? 0 : 2].setAlpha(0.6f);
					}

	      break;
    }
  }
}
