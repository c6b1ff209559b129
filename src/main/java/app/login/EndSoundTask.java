package app.login;

/**
 * Posted on the default EventBus when a phone region is picked in PhoneNoAreaActivity; carries
 * the region's dialling code without the plus sign, e.g. "86".
 */
public final class EndSoundTask {

    public final String code;

    public EndSoundTask(String code) {
        this.code = code;
    }
}
