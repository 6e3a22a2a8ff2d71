/*
 * Declares an empty class with only the implicit default constructor.
 */
package client;

public class ClientHolder {
}
