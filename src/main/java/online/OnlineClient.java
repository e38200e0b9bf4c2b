/*
 * Public untyped references plus the player id string, with no behavior.
 */
package online;

// The online context made at sign-in.
public class OnlineClient {
    public Object queryRunner, activity, database, root, tracker;
    public String playerId;
}
