package app.identify;

/**
 * Posted once the student identification succeeded; name is the name that was entered.
 */
public class IdentifySuccessEvent {

    public final String name;

    public IdentifySuccessEvent(String name) {
        this.name = name;
    }
}
