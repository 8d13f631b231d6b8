/*
 * Contract for objects that can be reset and can report whether they are active.
 */
package app.state;

public interface Toggleable {
    void reset();

    boolean isActive();
}
