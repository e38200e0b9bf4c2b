package androidx.emoji2.text;

// The online session: a pending request, my player number, who starts, the session Watcher, the game path, the activity.
public class o_2 {
    public int a, b, c;
    public Object d, e, f;
}
