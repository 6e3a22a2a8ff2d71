/*
 * Adds suppressed exceptions through a reflectively found Throwable.addSuppressed method and
 * supplies a fallback Random. The nested SuppressedMethods class looks the Method up once, in its
 * static initializer, the first time it is used. suppress then invokes that Method, or does
 * nothing when it is null. Any reflective failure is rethrown unchecked through sneakyThrow.
 */
package errors;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

import kotlin.random.Random;

public class ThrowableHelper {

  /** Adds suppressTarget to source's suppressed list, if Throwable.addSuppressed is available. */
  public void suppress(Throwable source, Throwable suppressTarget) {
    try {
      if (SuppressedMethods.addSuppressedMethod != null) {
        // Any exception from invoke lands in the catch below, including an
        // InvocationTargetException that wraps a failure inside addSuppressed.
        SuppressedMethods.addSuppressedMethod.invoke(source, suppressTarget);
      }
    } catch (Throwable thrown) {
      // sneakyThrow always throws, so this throw never runs; it only lets the compiler see that
      // the method ends here.
      throw sneakyThrow(thrown);
    }
  }

  /** Returns a new {@link kotlin.random.FallbackThreadLocalRandom} as a {@link Random}. */
  public Random defaultPlatformRandom() {
    return new kotlin.random.FallbackThreadLocalRandom();
  }

  public static final class SuppressedMethods {

    public static final Method addSuppressedMethod;

    static {
      Method addSucceeded = null;

      // getMethods returns public methods, inherited ones included; the array is fetched once and
      // scanned by both loops.
      Method[] allMethods = Throwable.class.getMethods();

      // Looks up addSuppressed(Throwable) reflectively; stays null where it is missing.
      for (Method method : allMethods) {
        if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
          Class[] parameters = method.getParameterTypes();
          if (parameters.length == 1
              && Intrinsics.areEqual(parameters[0], Throwable.class)) {
            addSucceeded = method;

            break;
          }
        }
      }

      // Assigned once after the loop, so the final field is set exactly once whether or not a
      // match was found.
      addSuppressedMethod = addSucceeded;

      boolean foundGetSuppressed = false;

      for (Method method : allMethods) {
        if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
          foundGetSuppressed = true;

          break;
        }
      }
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable cause) throws T {
    // The cast to T is erased at run time, so the original Throwable, checked or not, propagates
    // unwrapped and callers need no throws clause.
    throw (T) cause;
  }
}
