package app.detect;

/**
 * The detector init listener object DetecterHelper keeps (initListener). Its listener members are
 * not known, and nothing reads DetecterHelper.initListener.
 */
public final class DetectorInitListener {
}
