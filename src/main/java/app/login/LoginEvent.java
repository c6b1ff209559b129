/*
 * EventBus payload that announces a login; both constructors leave label and detail null.
 */
package app.login;

public final class LoginEvent {

    public String label;
    public String detail;
    public final boolean loggedIn;

    public LoginEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public LoginEvent() {
        this.loggedIn = true;
    }
}
