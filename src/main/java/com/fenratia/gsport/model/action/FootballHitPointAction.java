package com.fenratia.gsport.model.action;

/**
 * this class is used for "踢球得分" quest
 *
 */
public class FootballHitPointAction extends Action {
}
