// Stand-in for Minecraft's Component: a chat text, either literal or a translation key.
package net.minecraft.network.chat;

public final class Component {
    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    /**
     * The text as shown; the stand-in loads no language, so a translatable text shows its key, as
     * the game shows a key it has no translation for.
     */
    public String getString() {
        return text;
    }

    public boolean isTranslatable() {
        return translatable;
    }

    @Override
    public String toString() {
        return text;
    }
}
