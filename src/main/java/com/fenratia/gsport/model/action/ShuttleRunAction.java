package com.fenratia.gsport.model.action;

/**
 * 折返跑
 */
public class ShuttleRunAction extends Action {
}
