package event;

/**
 * Posted on the EventBus by the competition screens; code tells what happened (6: the competition
 * dialog was dismissed).
 */
public class CompetitionEvent {
    public final int code;

    public CompetitionEvent(int code) {
        this.code = code;
    }
}
