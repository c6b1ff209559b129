package com.fenratia.gsport.model.action;

/**
 * 开合蹲跳
 */
public class SquatJacksAction extends Action {
}
