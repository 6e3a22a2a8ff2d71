package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

/**
 * PriorityMapping maps each {@link Priority} to a numeric value and back.
 */
public final class PriorityMapping {

    public static HashMap<Priority, Integer> valueByPriority = new HashMap<>();
    public static SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // Each value is unique, so the reverse map gets one entry per Priority; HashMap order does
        // not affect the result.
        for (Priority priority : valueByPriority.keySet()) {
            // SparseArray.append is a put that is fastest when keys arrive in ascending order; any
            // order still yields a correct mapping.
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    /**
     * {@code toValue(Priority)} returns the numeric value of a {@link Priority}.
     *
     * @param priority The {@link Priority} value to be converted to a numeric value.
     * @return a numeric value corresponding to {@code priority}.
     */
    public static int toValue(Priority priority) {
        // Only DEFAULT, VERY_LOW and HIGHEST are mapped; any other Priority or null gives null
        // here.
        Integer value = valueByPriority.get(priority);

        if (value != null) {
            return value;
        } else {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
    }

    /**
     * {@code fromValue(int)} converts a numeric value back into its {@link Priority}.
     *
     * @param value A numeric value intended to represent a {@link Priority} value.
     * @return a {@link Priority} value matching {@code value}.
     */
    public static Priority fromValue(int value) {
        // Only 0, 1 and 2 resolve, for example fromValue(2) returns HIGHEST; every other int
        // throws.
        Priority priority = priorityByValue.get(value);

        if (priority != null) {
            return priority;
        } else {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
    }
}
