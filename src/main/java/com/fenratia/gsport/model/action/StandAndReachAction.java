package com.fenratia.gsport.model.action;

/**
 * 立位体前屈
 */
public class StandAndReachAction extends Action {
}
