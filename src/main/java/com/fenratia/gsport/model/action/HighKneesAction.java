package com.fenratia.gsport.model.action;

/**
 * 高抬腿
 */
public class HighKneesAction extends Action {
}
