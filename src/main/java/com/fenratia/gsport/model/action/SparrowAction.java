package com.fenratia.gsport.model.action;

/**
 * 燕子展翅
 */
public class SparrowAction extends Action {
}
