package app.home.handlers;

/**
 * Posted by the home screen when the user switches the bottom tab; tabIndex is the new tab.
 */
public class BottomTabSwitchEvent {

    public final int tabIndex;

    public BottomTabSwitchEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
