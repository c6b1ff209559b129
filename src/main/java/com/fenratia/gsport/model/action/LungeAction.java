package com.fenratia.gsport.model.action;

/**
 * 箭步蹲
 */
public class LungeAction extends Action {
}
