// Stand-in for Minecraft's MutableText (class_5250): content, appended texts, formatting and colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Content, appended texts, formatting and an RGB colour are kept apart; getString translates
 * translatable content, then appends each sibling's string, and style() gives colour only when no
 * formatting is set.
 */
public class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private final List<class_2561> siblings = new ArrayList<>();
    private final Set<class_124> formatting = EnumSet.noneOf(class_124.class);
    private Integer color;

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    public class_5250 method_54663(int rgb) {
        color = rgb;
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(content, translatable);
        copy.siblings.addAll(siblings);
        copy.formatting.addAll(formatting);
        copy.color = color;
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(translatable ? class_1074.method_4662(content) : content);
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    @Override
    public String style() {
        if (!formatting.isEmpty()) {
            return formatting.stream().map(format -> format.styleName).collect(Collectors.joining(" "));
        }
        return color == null ? "" : String.format("#%06x", color & 0xFFFFFF);
    }
}
