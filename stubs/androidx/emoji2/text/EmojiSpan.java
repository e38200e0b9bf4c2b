// Stands in for emoji2 EmojiSpan: marks one emoji in a text.
package androidx.emoji2.text;

public class EmojiSpan {}
