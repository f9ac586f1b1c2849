package standup.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Small helpers shared across the packages: hash code building, time
 * formatting, random picks from collections and list copying.
 */
public class Utils {

    /**
     * One generator is shared by every random pick. It is unseeded, so picks differ from run to
     * run.
     */
    private static Random random = new Random();

    // hash helpers: fold one field into a running hash, as hashCode() methods do

    /**
     * A null object hashes as 0, so fields that may be null can be folded in directly.
     */
    public static int hash(int seed, Object obj) {
        // Multiplying by 37 before adding makes the result depend on the order in which fields are
        // folded in.
        return 37 * seed + (obj == null ? 0 : obj.hashCode());
    }

    public static int hash(int seed, int value) {
        return 37 * seed + value;
    }

    /**
     * Uses the float's bit pattern, as Float.hashCode does, so equal floats hash alike.
     */
    public static int hash(int seed, float value) {
        return 37 * seed + Float.floatToIntBits(value);
    }

    public static int hash(int seed, boolean value) {
        return 37 * seed + (value ? 1 : 0);
    }

    /**
     * Formats a duration, e.g. 1234 gives "1.234 seconds".
     */
    public static String getTimeString(long millis) {
        // The milliseconds are padded to three digits, e.g. 5 gives "0.005 seconds".
        return String.format("%d.%03d seconds", millis / 1000, millis % 1000);
    }

    /**
     * A random element of the collection, or null when it is empty.
     */
    public static Object getRandom(Collection collection) {
        if (collection.isEmpty()) {
            return null;
        }
        int index = random.nextInt(collection.size());
        Iterator iter = collection.iterator();
        // This steps the iterator up to the index, so a pick costs time in proportion to the index
        // for any collection.
        for (int ii = 0; ii < index; ii++) {
            iter.next();
        }
        return iter.next();
    }

    /**
     * Removes a random element from the collection and returns it, or returns null when it is
     * empty.
     */
    public static Object removeRandom(Collection collection) {
        Object element = getRandom(collection);
        // Removes by equality, so in a list an earlier equal element may be removed instead of the
        // one picked.
        collection.remove(element);
        return element;
    }

    /**
     * A new list holding the same elements, so removing from it leaves the original unchanged.
     */
    public static <T> List<T> copyList(List<T> list) {
        // A shallow copy: the elements themselves are shared.
        return new ArrayList<T>(list);
    }
}
