/*
 * One side's state: a Counter that Move.sow credits with captured seeds, and a south flag.
 */
package model;

import counters.Counter;

public class PitState {
    public Counter counter = new Counter();
    public boolean isSouthSide;
}
