package com.fenratia.gsport.model.action;

/**
 * 单脚站立
 */
public class StandingOnOneFootAction extends Action {
}
