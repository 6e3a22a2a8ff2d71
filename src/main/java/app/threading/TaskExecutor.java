/*
 * Declares an empty interface with no methods or constants.
 */
package app.threading;

public interface TaskExecutor {
}
