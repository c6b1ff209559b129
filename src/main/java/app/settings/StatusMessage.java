package app.settings;

/**
 * Result of a scanned join code, posted to the "me" tab: code 1 carries a team id and code 2 a
 * class code in message.
 */
public class StatusMessage {
    public int code;
    public String message;
}
