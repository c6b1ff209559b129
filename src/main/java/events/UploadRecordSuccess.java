package events;

/**
 * Posted on the EventBus once a drill record was uploaded.
 */
public class UploadRecordSuccess {}
