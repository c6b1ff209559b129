package app.privoria;

/**
 * Link in the live-course screen chain: the experience tip and countdown views of
 * {@link BaseCountdownActivity}, under the action countdown.
 */
public class ExperienceTipActivity extends BaseCountdownActivity {
}
