package com.fenratia.gsport.model.action;

/**
 * 引体向上
 */
public class PullUpAction extends Action {
}
