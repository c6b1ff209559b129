package events;

/**
 * Posted on the EventBus when a drill room's status changes; status is the new room status.
 */
public class AnimGroup {
    public final String status;

    public AnimGroup(String status) {
        this.status = status;
    }
}
