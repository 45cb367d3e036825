// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.*;
import java.util.regex.*;
import javax.annotation.*;
import net.minecraft.*;
import net.minecraft.locale.*;

/** A component whose style and siblings can be changed; the modifiers return this. */
public class MutableComponent implements Component {
	private static final Pattern ARG = Pattern.compile("%(?:(\\d{1,9})\\$)?([s%])");
	@Nullable
	private final String text;
	@Nullable
	private final String key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	/** The plain text with siblings; translations from Language, with %s, %2$s and %% args. */
	@Override
	public String getString() {
		StringBuilder b = new StringBuilder();
		if (key == null) {
			b.append(text);
		} else {
			Matcher m = ARG.matcher(Language.getInstance().getOrDefault(key));
			int next = 0;
			while (m.find()) {
				String with = m.group();
				if (m.group(2).equals("%")) {
					with = m.group(1) == null ? "%" : with;
				} else {
					int i = m.group(1) == null ? next++ : Integer.parseInt(m.group(1)) - 1;
					if (i >= 0 && i < args.length) {
						with = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
					}
				}
				m.appendReplacement(b, Matcher.quoteReplacement(with));
			}
			m.appendTail(b);
		}
		siblings.forEach(s -> b.append(s.getString()));
		return b.toString();
	}

	@Override
	public Style getStyle() {
		return style;
	}

	@Override
	public List<Component> getSiblings() {
		return siblings;
	}

	@Override
	public MutableComponent plainCopy() {
		return new MutableComponent(text, key, args);
	}

	@Override
	public MutableComponent copy() {
		MutableComponent copy = plainCopy().setStyle(style);
		copy.siblings.addAll(siblings);
		return copy;
	}

	public MutableComponent setStyle(Style style) {
		this.style = Objects.requireNonNull(style);
		return this;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent withStyle(UnaryOperator<Style> modifier) {
		return setStyle(modifier.apply(style));
	}

	public MutableComponent withStyle(ChatFormatting... formats) {
		return setStyle(style.applyFormats(formats));
	}

	public MutableComponent withStyle(ChatFormatting format) {
		return setStyle(style.applyFormat(format));
	}

	/** The plain text, as {@link #getString()}. */
	@Override
	public String toString() {
		// Unlike the game, whose toString gives a debug form listing contents, style and siblings,
		// this stub returns the plain text.
		return getString();
	}
}
