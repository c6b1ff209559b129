// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib, not on Maven Central): a working replacement.
package com.flyco.tablayout.listener;

/** One tab: its title and its icons (resource ids, 0 for none). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
