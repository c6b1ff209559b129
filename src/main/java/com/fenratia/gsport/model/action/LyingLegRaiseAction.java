package com.fenratia.gsport.model.action;

/**
 * 仰卧抬腿
 */
public class LyingLegRaiseAction extends Action {
}
