/*
 * Single shared instance whose string form is "kotlin.Unit".
 */
package util2;

public final class UnitObject {

    public static final UnitObject INSTANCE = new UnitObject();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
