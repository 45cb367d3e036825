// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.chat;

import java.util.*;

/** What happens when chat text is clicked. */
public class ClickEvent {
	/**
	 * Unlike the game's class, this stub has no getters.
	 */
	private final Action action;
	private final String value;

	public ClickEvent(Action action, String value) {
		this.action = action;
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ClickEvent e && e.action == action && Objects.equals(e.value, value);
	}

	@Override
	public int hashCode() {
		return Objects.hash(action, value);
	}

	public enum Action {
		OPEN_URL, OPEN_FILE, RUN_COMMAND, SUGGEST_COMMAND, CHANGE_PAGE, COPY_TO_CLIPBOARD
	}
}
