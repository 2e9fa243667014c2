package app.helpers;

/**
 * Utility class for loading and checking the availability of classes at runtime.
 */
public class ClassUtils {

    /**
     * Attempts to load and return the Class with the given name.
     *
     * @param className the fully qualified class name
     * @return the loaded Class, or null if not found
     */
    public static Class<?> loadClass(String className) {
        Class<?> clazz = null;
        try {
            // Returns null when the class is missing. Callers must check for null before use.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazz;
    }

    /**
     * Checks whether the given class is available on the classpath.
     *
     * @param className the fully qualified class name
     * @return true if the class exists, false otherwise
     */
    public static boolean isClassAvailable(String className) {
        boolean available = false;
        try {
            // forName also runs the class's static initializers when found. Errors other than
            // ClassNotFoundException still propagate.
            Class.forName(className);
            available = true;
        } catch (ClassNotFoundException e) {
            // not available
        }
        return available;
    }
}
