/*
 * Parses space-separated stats lines into Stats objects and keeps the latest own result in first
 * and the latest opponent result in second.
 */
package players;

import board.Stats;

// My online stats (first, fed by watcher) and the opponent's (second, fed by secondWatcher).
public class StatsTracker {
    public Object key, watcher, first, second, secondWatcher;

    public StatsTracker(int kind) {
    }

    // A stats line (Stats.toString) becomes first (own) or second; a line that does not parse changes nothing.
    public static void submit(StatsTracker tracker, String key, boolean own, String data) {
        // data must not be null, since trim runs outside the try; runs of spaces leave empty
        // parts, which fail to parse.
        String[] parts = data.trim().split(" ");
        int[] n = new int[5];
        // Example: "12 7 4 1 30" sets played 12, won 7, lost 4, drawn 1 and score 30; fewer than
        // five parts or a non-number throws and is caught, and extra parts are ignored.
        try {
            for (int i = 0; i < 5; i++) {
                n[i] = Integer.parseInt(parts[i]);
            }
        } catch (RuntimeException e) {
            return;
        }
        Stats stats = new Stats();
        stats.key = key;
        stats.played = n[0];
        stats.won = n[1];
        stats.lost = n[2];
        stats.drawn = n[3];
        stats.score = n[4];
        if (own) {
            tracker.first = stats;
        } else {
            tracker.second = stats;
        }
    }
}
