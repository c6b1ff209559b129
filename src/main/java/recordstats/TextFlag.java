/*
 * Immutable pair of a string and a boolean flag, both set once in the constructor.
 */
package recordstats;

public final class TextFlag {
   public final String text;
   public final boolean flag;

   public TextFlag(String text, boolean flag) {
      this.text = text;
      this.flag = flag;
   }
}
