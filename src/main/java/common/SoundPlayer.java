/*
 * Holds a pool object and three int sound ids, all zero until they are assigned.
 */
package common;

public class SoundPlayer {
    public Object pool;
    public int moveSound, captureSound, endSound;
}
