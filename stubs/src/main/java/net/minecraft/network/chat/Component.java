// Stand-in for Minecraft's Component: a chat text, either literal or a translation key.
package net.minecraft.network.chat;

public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component translatable(String key) {
        return new Component(key);
    }

    /**
     * The text as shown; the stand-in loads no language, so a translatable text shows its key, as
     * the game shows a key it has no translation for.
     */
    public String getString() {
        return text;
    }
}
