/*
 * pit and done are volatile, so a write on one thread becomes visible to readers on another.
 */
package model;

// A search request: the board copy, its request id (seed), the pit picked (-1: none) and whether the pick is final.
public class Sowing {
    public Board board;
    public int seed;
    public volatile int pit;
    public volatile boolean done;
}
