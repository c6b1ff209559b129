/*
 * Maps one int to another through a single method.
 */
package app.dispatch4;

public interface IntMapper {
    int map(int value);
}
