package com.fenratia.gsport.model.action;

/**
 * this class defines the action that contains a normal hit move
 */
public class HitAction extends Action {
}
