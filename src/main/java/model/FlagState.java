/*
 * Two flags that the constructor sets together to one value.
 */
package model;

public class FlagState {
    public boolean running, capturing;

    public FlagState(boolean on) {
        running = on;
        capturing = on;
    }
}
