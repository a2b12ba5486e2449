/*
 * Builds one chat message by appending parts, in call order, as extras of a single root
 * TextComponent, which toText then wraps. Each part's text goes through legacy parsing, so a
 * ChatColor prefixed to a string becomes the part's formatting. Hover parts join their entries
 * into one tooltip, and a clickable part also runs a command when clicked.
 */
package me.melrovel.src;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.ChatColor;

/**
 * A chat message built from parts, some of which show text on hover or run a command on click.
 */
public class TextMaker {
    private final TextComponent component;

    private TextMaker(TextComponent component) {
        this.component = component;
    }

    public TextComponent getComponent() {
        return component;
    }

    public static class Builder {
        private final TextComponent component = new TextComponent();

        public Builder(String text) {
            this.addText(text);
        }

        public Builder(ChatColor color, String text) {
            this(color + text);
        }

        public Builder addText(String text) {
            component.addExtra(TextComponent.fromLegacy(text));
            return this;
        }

        public Builder addText(ChatColor color, String text) {
            return this.addText(color + text);
        }

        /**
         * Each hover entry is one line of the text shown on hover.
         */
        public Builder addHoverableText(ChatColor color, String text, Object[] hover) {
            component.addExtra(this.createHoverableText(color, text, hover));
            return this;
        }

        public Builder addHoverableAndClickableText(ChatColor color, String text, Object[] hover, String command) {
            BaseComponent part = this.createHoverableText(color, text, hover);
            part.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command));
            component.addExtra(part);
            return this;
        }

        /**
         * Each entry goes through String.valueOf, so non-string entries print as text; the hover
         * {"A", 3} shows two lines, A and then 3.
         */
        private BaseComponent createHoverableText(ChatColor color, String text, Object[] hover) {
            BaseComponent part = TextComponent.fromLegacy(color + text);
            String lines = Arrays.stream(hover).map(String::valueOf).collect(Collectors.joining("\n"));
            part.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Text(lines)));
            return part;
        }

        /**
         * The builder hands over its own component, so parts added after toText also show up in
         * the returned TextMaker.
         */
        public TextMaker toText() {
            return new TextMaker(component);
        }
    }
}
