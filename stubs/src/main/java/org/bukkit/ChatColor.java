// Stand-in for the Minecraft server API: chat colour and format codes.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), GOLD('6'),
    BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    public static final char COLOR_CHAR = '\u00A7';

    private final String code;

    ChatColor(char code) {
        this.code = String.valueOf(COLOR_CHAR) + code;
    }

    /** Removes every colour and format code from a text. */
    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll(COLOR_CHAR + ".", "");
    }

    @Override
    public String toString() {
        return code;
    }
}
