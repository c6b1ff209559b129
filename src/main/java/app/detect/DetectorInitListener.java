package app.detect;

/**
 * The detector init listener object DetecterHelper keeps (initListener). It stands for
 * R8-merged com.amap.api.col._3l.c1_2 (not AMap API; /work/shared/gaps/obfuscated.md): its listener
 * members are not known, and nothing in the checkout reads DetecterHelper.initListener.
 */
public final class DetectorInitListener {
}
