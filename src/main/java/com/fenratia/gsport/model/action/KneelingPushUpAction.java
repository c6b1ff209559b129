package com.fenratia.gsport.model.action;

/**
 * 跪卧撑
 */
public class KneelingPushUpAction extends Action {
}
