package com.fenratia.gsport.model.action;

/**
 * this class defines the move action.
 */
public class MoveAction extends Action {
}
