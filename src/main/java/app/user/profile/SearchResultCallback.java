/*
 * Reads a two-value result as a Boolean flag and a String message; on true it clears the owner's
 * search box, which makes its text watcher restore the full list, and toasts the message.
 */
package app.user.profile;

import kotlin.jvm.functions.Function2;

public final class SearchResultCallback implements Function2 {
    public final SchoolEditFragment owner;

    public SearchResultCallback(SchoolEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object primary, Object secondary) {
        boolean success = ((Boolean) primary).booleanValue();
        String message = (String) secondary;
        if (success) {
            owner.searchInput.setText("");
            owner.toastShort(message);
        }
        
        return null;
    }
}
