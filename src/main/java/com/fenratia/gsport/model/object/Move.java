/*
 * ObjectModel subtype with no fields of its own.
 */
package com.fenratia.gsport.model.object;

public class Move extends ObjectModel {
}
