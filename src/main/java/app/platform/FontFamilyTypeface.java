/*
 * Extends the API 26 typeface compat so the reflective createFromFamiliesWithDefault lookup and
 * call use a four-parameter signature: a family array, a fallback family name and two ints.
 * Creation wraps a single family in a new one-element array of the parent's family class before
 * invoking the method it looked up.
 */
package app.platform;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatApi26Impl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FontFamilyTypeface extends TypefaceCompatApi26Impl {
   @Override
   public final Typeface createFromFamiliesWithDefault(Object family) {
      try {
         Object families = Array.newInstance(mFontFamily, 1);
         Array.set(families, 0, family);
         // The method is static, so the receiver is null; sans-serif is the fallback family, and
         // reflection failures are rethrown unchecked.
         return (Typeface)mCreateFromFamiliesWithDefault.invoke((Object)null, families, "sans-serif", -1, -1);
      } catch (IllegalAccessException | InvocationTargetException e) {
         throw new RuntimeException(e);
      }
   }

   @Override
   public final Method obtainCreateFromFamiliesWithDefaultMethod(Class type) throws NoSuchMethodException {
      Class typefaceClass = Typeface.class;
      // The array is built only to get the array class of type, which becomes the first parameter
      // type.
      Object families = Array.newInstance(type, 1);
      Class[] parameterTypes = new Class[4];
      parameterTypes[0] = families.getClass();
      parameterTypes[1] = String.class;
      parameterTypes[3] = parameterTypes[2] = Integer.TYPE;
      Method method = typefaceClass.getDeclaredMethod("createFromFamiliesWithDefault", parameterTypes);
      // setAccessible lets the later invoke reach the method even if it is not public.
      method.setAccessible(true);
      return method;
   }
}
