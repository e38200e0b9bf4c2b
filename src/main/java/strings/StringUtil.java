package strings;

public class StringUtil {
    // Status text for (opponent, code, side); its words are hidden in the first commit (ruling 1).
    public static String get(int opponent, int code, int side) {
        return "";
    }
}
