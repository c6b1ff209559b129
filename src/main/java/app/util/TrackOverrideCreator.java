/*
 * Static helpers: a mapping of codes 1 to 3 onto -1, 0 and 1, two arithmetic formulas, several
 * string concatenations, an int check that throws NullPointerException, and mappings from integer
 * codes to uppercase names with the text null as the fallback. It also implements
 * Bundleable.Creator by delegating to TrackSelectionOverride's creator.
 */
package app.util;

import app.math.Intrinsics;

import android.os.Bundle;


import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

public final class TrackOverrideCreator implements Bundleable.Creator {
   /**
    * Each code maps to itself minus 2, so 3 gives 1.
    */
   public static int toSignedValue(int value) {
      if (value == 1) {
         return -1;
      } else if (value == 2) {
         return 0;
      } else if (value == 3) {
         return 1;
      } else {
         throw null;
      }
   }

   /**
    * Example: base 3, exponent 2 and addend 16 give sqrt(9 + 16) = 5; a negative sum gives NaN.
    */
   public static double sqrtOfPowerPlus(double base, double exponent, double addend) {
      return Math.sqrt(Math.pow(base, exponent) + addend);
   }

   /**
    * Multiplication comes before division: first 2, second 3, divisor 4 and minuend 10 give 10 - 6
    * / 4 = 8.5; a zero divisor gives an infinity or NaN under float rules.
    */
   public static float subtractScaledRatio(float first, float second, float divisor, float minuend) {
      return minuend - first * second / divisor;
   }

   /**
    * Capacity only presizes the builder, and a longer result still grows it; a negative capacity
    * throws NegativeArraySizeException.
    */
   public static String concatWithCapacity(int capacity, String first, String second, String third, String fourth) {
      return (new StringBuilder(capacity)).append(first).append(second).append(third).append(fourth).toString();
   }

   /**
    * A null prefix throws NullPointerException in the StringBuilder constructor, while a null
    * sequence is appended as the text null.
    */
   public static String concatSequence(String prefix, CharSequence sequence) {
      return (new StringBuilder(prefix)).append(sequence).toString();
   }

   /**
    * Unlike concatFour, a null first argument becomes the text null here instead of throwing.
    */
   public static String concatThree(String first, String second, String third) {
      return first + second + third;
   }

   public static String concatFour(String first, String second, String third, String fourth) {
      return (new StringBuilder(first)).append(second).append(third).append(fourth).toString();
   }

   /**
    * Mutates the caller's builder, which keeps the appended text after the method returns.
    */
   public static String appendLongAndBuild(StringBuilder builder, long value, String suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * For a builder holding ok= with true and ';', the result is ok=true;.
    */
   public static String appendBooleanAndBuild(StringBuilder builder, boolean value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Zero counts as the missing case: a name of x yields the message "x must not be null".
    */
   public static void checkNonZero(int value, String name) {
      if (value == 0) {
         NullPointerException exception = new NullPointerException(name + " must not be null");
         Intrinsics.trimStackTrace(Intrinsics.class.getName(), exception);
         throw exception;
      }
   }

   /**
    * The builder's existing text is kept as a prefix, so the logged line is that prefix followed
    * by the error's toString.
    */
   public static void appendErrorAndLog(Throwable error, StringBuilder builder, java.util.function.Consumer<String> logger) {
      builder.append(error.toString());
      logger.accept(builder.toString());
   }

   /**
    * Codes 1, 2 and 3 give NONE, ADDING and REMOVING; any other value, 0 included, returns the
    * text null, not a null reference.
    */
   public static String impactName(int value) {
      if (value == 1) {
         return "NONE";
      } else if (value == 2) {
         return "ADDING";
      } else {
         return value == 3 ? "REMOVING" : "null";
      }
   }

   /**
    * Only code 1 has a name.
    */
   public static String errorName(int value) {
      return value == 1 ? "ERROR" : "null";
   }

   /**
    * Codes 1 to 5 map in order, so 4 gives INTERSECT.
    */
   public static String mergeModeName(int value) {
      if (value == 1) {
         return "MERGE";
      } else if (value == 2) {
         return "ADD";
      } else if (value == 3) {
         return "SUBTRACT";
      } else if (value == 4) {
         return "INTERSECT";
      } else {
         return value == 5 ? "EXCLUDE_INTERSECTIONS" : "null";
      }
   }

   /**
    * Returns the decoded TrackSelectionOverride typed as Bundleable, which lets this class serve
    * where a Bundleable.Creator is expected.
    */
   @Override
   public Bundleable fromBundle(Bundle bundle) {
      return TrackSelectionOverride.CREATOR.fromBundle(bundle);
   }
}
