/*
 * Empty bean type serving as the element type of BeanListTypeToken.
 */
package com.bravevik.app.ui.detail;

public final class DetailBean {
}
