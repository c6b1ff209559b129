/*
 * WebActivity subclass that declares no members, so it behaves exactly like WebActivity.
 */
package com.bravevik.app.ui.base;

public class LandWebActivity extends WebActivity {
}
