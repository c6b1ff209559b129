/*
 * Ball subtype adding no fields, registered in ObjectModel's type factory.
 */
package com.fenratia.gsport.model.object;

public class BlueBall extends Ball {
}
