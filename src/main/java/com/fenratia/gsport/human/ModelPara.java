/*
 * Carries the flags that select body and ball models, plus frequency and FPS values and the
 * ModelSettings for each model. Callers set flags, often by chaining the setters that return this,
 * and compare two instances with sameBodyModel and sameBallModel, which read different subsets of
 * the flags. Apart from isMulti combining two flags, the values are independent and unchecked.
 */
package com.fenratia.gsport.human;

import model.ModelSettings;

import com.fenratia.gkid.network.other.ModelConfig;

public class ModelPara {
    private boolean isSitup;
    private boolean isHighKnees;
    private boolean isBendLegs;
    private boolean isLeg;
    private boolean isBasketball;
    private boolean isMove;
    private boolean isMultiCentMove;
    private boolean isMultiHighKnees;
    private boolean isHalfBody;
    private boolean isWhole;
    private boolean jumpRope;
    private boolean isLandscape;
    /**
     * Starts true, while every other flag starts false.
     */
    private boolean modelSwitch = true;
    /**
     * isHand, is3d, isFace and modelConfig are public with no accessors, so callers assign them
     * directly.
     */
    public boolean isHand;
    public boolean is3d;
    public boolean isFace;
    private boolean isCentMoveMask;
    public ModelConfig modelConfig;
    
    public boolean isOldBallModel() {
        return false;
    }

    private boolean oldBallModel = false;

    /**
     * True when either multi-person flag is set; nothing else affects it.
     */
    public boolean isMulti() {
        return isMultiCentMove || isMultiHighKnees;
    }

    /**
     * Defaults stay until the matching setters run, and those setters accept any value unchecked.
     */
    private int largeBodyFreq = 2500000;
    private int largeBallFreq = 1800000;
    private float smallToBigFPS = 30;
    private float bigToSmallFPS = 20;

    /**
     * Returns this for chaining, as setLandscape and setJumpRope do; the other setters return
     * void.
     */
    public ModelPara setCentMoveMask(boolean centMoveMask) {
        this.isCentMoveMask = centMoveMask;
        return this;
    }



    public ModelSettings getBodyConfig() {
        return bodyConfig;
    }

    public void setBodyConfig(ModelSettings bodyConfig) {
        this.bodyConfig = bodyConfig;
    }

    public ModelSettings getBallConfig() {
        return ballConfig;
    }

    /**
     * Compares fourteen flags; isMove, jumpRope, modelSwitch, oldBallModel, modelConfig, the
     * frequency and FPS values and both ModelSettings are ignored, so instances differing only
     * there count as the same body model.
     */
    public boolean sameBodyModel(ModelPara para) {
        return this.isSitup == para.isSitup &&
                this.isHighKnees == para.isHighKnees &&
                this.isBendLegs == para.isBendLegs &&
                this.isLeg == para.isLeg &&
                this.isBasketball == para.isBasketball &&
                this.isMultiCentMove == para.isMultiCentMove &&
                this.isMultiHighKnees == para.isMultiHighKnees &&
                this.isHalfBody == para.isHalfBody &&
                this.isWhole == para.isWhole &&
                this.isCentMoveMask == para.isCentMoveMask&&
                this.isHand == para.isHand&&
                this.is3d == para.is3d&&
                this.isFace == para.isFace&&
                this.isLandscape == para.isLandscape;
    }

    /**
     * isBasketball alone decides, and it is the only flag both comparisons share.
     */
    public boolean sameBallModel(ModelPara para) {
        return this.isBasketball == para.isBasketball;
    }

    public void setBallConfig(ModelSettings ballConfig) {
        this.ballConfig = ballConfig;
    }

    private ModelSettings bodyConfig;
    private ModelSettings ballConfig;

    public ModelPara setLandscape(boolean landscape) {
        isLandscape = landscape;
        return this;
    }

    public boolean isLandscape() {

        return isLandscape;
    }

    public boolean isSitup() {
        return isSitup;
    }

    public boolean isHighKnees() {
        return isHighKnees;
    }

    public boolean isBendLegs() {
        return isBendLegs;
    }

    public boolean isLeg() {
        return isLeg;
    }

    public boolean isBasketball() {
        return isBasketball;
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    public boolean isMove() {
        return isMove;
    }

    public boolean isWhole() {
        return isWhole;
    }

    public void setWhole(boolean whole) {
        isWhole = whole;
    }

    public boolean isHalfBody() {
        return isHalfBody;
    }

    public boolean isCentMoveMask() {
        return isCentMoveMask;
    }

    public void setMultiCentMove(boolean multiCentMove) {
        isMultiCentMove = multiCentMove;
    }

    public boolean isMultiCentMove() {
        return isMultiCentMove;
    }

    public void setMultiHighKnees(boolean multiHighKnees) {
        isMultiHighKnees = multiHighKnees;
    }

    public boolean isMultiHighKnees() {
        return isMultiHighKnees;
    }

    public void setSitup(boolean situp) {
        isSitup = situp;
    }

    public void setHighKnees(boolean highKnees) {
        isHighKnees = highKnees;
    }

    public void setBendLegs(boolean bendLegs) {
        isBendLegs = bendLegs;
    }

    public void setLeg(boolean leg) {
        isLeg = leg;
    }

    public void setBasketball(boolean basketball) {
        isBasketball = basketball;
    }

    public void setHalfBody(boolean halfBody) {
        isHalfBody = halfBody;
    }

    public void setOldBallModel(boolean oldBallModel) {
        this.oldBallModel = oldBallModel;
    }

    public void setLargeBodyFreq(int largeBodyFreq) {
        this.largeBodyFreq = largeBodyFreq;
    }

    public void setLargeBallFreq(int largeBallFreq) {
        this.largeBallFreq = largeBallFreq;
    }

    public void setSmallToBigFPS(float providerSmallToBigFPS) {
        this.smallToBigFPS = providerSmallToBigFPS;
    }

    public void setBigToSmallFPS(float providerBigToSmallFPS) {
        this.bigToSmallFPS = providerBigToSmallFPS;
    }

    public int getLargeBodyFreq() {
        return largeBodyFreq;
    }

    public int getLargeBallFreq() {
        return largeBallFreq;
    }

    public float getSmallToBigFPS() {
        return smallToBigFPS;
    }

    public float getBigToSmallFPS() {
        return bigToSmallFPS;
    }

    public boolean isJumpRope() {
        return jumpRope;
    }

    public ModelPara setJumpRope(boolean jumpRope) {
        this.jumpRope = jumpRope;
        return this;
    }

    public void setModelSwitch(boolean modelSwitch) {
        this.modelSwitch = modelSwitch;
    }

    public boolean isModelSwitch() {
        return modelSwitch;
    }
}
