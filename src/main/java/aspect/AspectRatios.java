package aspect;

import android.util.Rational;

import java.util.Comparator;

/** Utility class for determining and comparing aspect ratios. */
public final class AspectRatios {
  /** Classic 4:3 aspect ratio. */
  public static final Rational FOUR_THREE = new Rational(4, 3);

  /** Classic 4:3 portrait aspect ratio. Same as landscape but rotated by 90°. */
  public static final Rational THREE_FOUR = new Rational(3, 4);

  /** Modern 16:9 widescreen aspect ratio. */
  public static final Rational SIXTEEN_NINE = new Rational(16, 9);

  /** Modern 16:9 portrait aspect ratio. Same as widescreen but rotated by 90°. */
  public static final Rational NINE_SIXTEEN = new Rational(9, 16);

  /** Check if a given {@link Rational} matches a particular ratio. */
  public static boolean matchesRatio(int width, int height, Rational ratio) {
    // predicted size can be off, so allow up to 16px either way
    androidx.navigation.GeneralUtils.checkArgument(height % 16 == 0);
    // This treats the ratio as height per width: width 1920 with NINE_SIXTEEN predicts 1080.
    double predicted = (double) (ratio.getNumerator() * width) / ratio.getDenominator();

    // The match is strict, within 16 px either way, and the lower bound never drops below 0.
    return predicted > Math.max(0, height - 16) && predicted < height + 16;
  }

  /** Comparator implementation to compare by proximity to a pre-defined ratio. */
  public static final class RatioComparator implements Comparator<Rational> {
    /** The pre-defined ratio we use for calculating the proximity of ratios. */
    public final Rational target;

    /**
     * Construct a new {@code RatioComparator} by specifying a target aspect ratio value against
     * which other ratios get compared.
     */
    public RatioComparator(Rational target) {
      this.target = target;
    }

    @Override
    public int compare(Rational lhs, Rational rhs) {
      // Ratios closer to the target sort first. With target 4:3 (1.333), 3:2 (1.5) precedes 16:9
      // (1.778). Unequal ratios at the same distance compare as 0.
      return lhs.equals(rhs)
          ? 0
          : (int)
              Math.signum(
                  Math.abs(lhs.floatValue() - target.floatValue())
                      - Math.abs(rhs.floatValue() - target.floatValue()));
    }
  }
}
