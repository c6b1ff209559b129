package com.fenratia.gsport.model.action;

/**
 * 舞狮翘板
 */
public class SeesawAction extends Action {
}
