/*
 * Looks up a declared method by name and parameter types and returns it with access checks
 * switched off. Kind 0 starts from a Class object, kind 1 from a class name loaded with
 * Class.forName. For kind 1 the constructor stores the class name in name and the method name in
 * target, and a() reads them back the same way. Any reflective failure leaves a() as the original
 * checked exception.
 */
package app.support;

import java.io.Serializable;
import java.lang.reflect.AccessibleObject;
import java.util.Arrays;

public final class ReflectiveMember implements e4.a_2 {
   public final int kind;
   public final Serializable target;
   public final String name;
   public final Object[] parameters;

   public ReflectiveMember(Class declaringClass, String methodName, Object[] parameters) {
      super();
      this.kind = 0;
      this.target = declaringClass;
      this.name = methodName;
      this.parameters = parameters;
   }

   public ReflectiveMember(String declaringClassName, String methodName, Object[] parameters) {
      super();
      this.kind = 1;
      this.name = declaringClassName;
      this.target = methodName;
      this.parameters = parameters;
   }

   @Override
   public final Object a() {
      try {
         int kind = this.kind;
         Object[] parameters = this.parameters;
         String name = this.name;
         Serializable target = this.target;
         switch (kind) {
            case 0: {
               Class declaringClass = (Class)target;
               P1.a_2.i("$declaringClass", declaringClass);
               P1.a_2.i("$methodName", name);
               P1.a_2.i("$parameterTypes", parameters);
               Class[] types = Y5.o_2.E(parameters);
               Class[] typesCopy = Arrays.copyOf(types, types.length);
               // getDeclaredMethod sees only methods declared on this class itself, private ones
               // included, not inherited ones; an unknown name or signature throws
               // NoSuchMethodException, caught below. setAccessible(true) lets callers invoke the
               // method even when it is private.
               AccessibleObject method = declaringClass.getDeclaredMethod(name, Arrays.copyOf(typesCopy, typesCopy.length));
               method.setAccessible(true);
               return method;
            }
            default: {
               String methodName = (String)target;
               P1.a_2.i("$declaringClassName", name);
               P1.a_2.i("$methodName", methodName);
               P1.a_2.i("$parameterTypes", parameters);
               // Class.forName loads and initializes the class, so its static initializers run on
               // the first lookup; an unknown name throws ClassNotFoundException.
               Class<?> declaringClass = Class.forName(name);
               Class[] types = Y5.o_2.E(parameters);
               Class[] typesCopy = Arrays.copyOf(types, types.length);
               AccessibleObject method = declaringClass.getDeclaredMethod(methodName, Arrays.copyOf(typesCopy, typesCopy.length));
               method.setAccessible(true);
               return method;
            }
         }
      } catch (ReflectiveOperationException e) {
         // ReflectiveOperationException covers both NoSuchMethodException and
         // ClassNotFoundException; the helper throws it unchanged, so callers catch the original
         // type.
         throw throwUnchecked(e);
      }
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the throwable leaves unchanged; the
      // RuntimeException return type only lets callers write throw so the compiler sees the path
      // end.
      throw (T)thrown;
   }
}
