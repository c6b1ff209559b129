package com.fenratia.gsport.model.action;

/**
 * this class is the action to get bonus score
 */
public class BonusAction extends Action {
}
