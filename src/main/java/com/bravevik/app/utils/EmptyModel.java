package com.bravevik.app.utils;

/**
 * Has no fields, so each parsed element becomes an empty object.
 */
public final class EmptyModel {
}
