/*
 * Adds nothing to Action; it is a distinct subtype registered in Action's type factory.
 */
package com.fenratia.gsport.model.action;

public class AgilityHurdlesAction extends Action {

}
