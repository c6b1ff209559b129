package app.dispatch;

/**
 * Marks the screen that hosts a PlanPlayAdapter and receives its item callbacks; the adapter casts
 * it back to PlanPlayActivity when an item animation ends.
 */
public interface ActivityHost {
}
