/*
 * A plain holder with two public string fields, name and code.
 */
package model;

public class Bank {
    public String name, code;
}
