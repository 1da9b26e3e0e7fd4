package net.minecraft.server.v1_15_R1;

import java.io.IOException;
import java.io.StringReader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

/**
 * Stand-in for the game server's chat component (not the real class): a JSON chat text, shown by
 * its plain text and the URLs its parts open when clicked.
 */
public class IChatBaseComponent {
	private final JsonElement json;

	private IChatBaseComponent(JsonElement json) {
		this.json = json;
	}

	/** The texts of all parts, then each open_url target in angle brackets. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(), links = new StringBuilder();
		collect(json, text, links);
		return text.toString() + links;
	}

	private static void collect(JsonElement part, StringBuilder text, StringBuilder links) {
		if (part.isJsonArray()) {
			for (JsonElement e : part.getAsJsonArray()) {
				collect(e, text, links);
			}
		} else if (part.isJsonPrimitive()) {
			text.append(part.getAsString());
		} else if (part.isJsonObject()) {
			JsonObject o = part.getAsJsonObject();
			if (o.has("text")) {
				text.append(o.get("text").getAsString());
			}
			if (o.has("clickEvent")) {
				links.append(" <").append(o.getAsJsonObject("clickEvent").get("action").getAsString()).append(' ')
						.append(o.getAsJsonObject("clickEvent").get("value").getAsString()).append('>');
			}
			if (o.has("extra")) {
				collect(o.get("extra"), text, links);
			}
		}
	}

	public static class ChatSerializer {
		/** Parses strict JSON; anything malformed throws JsonParseException. */
		public static IChatBaseComponent a(String json) {
			try {
				JsonReader reader = new JsonReader(new StringReader(json));
				TypeAdapter<JsonElement> adapter = new com.google.gson.Gson().getAdapter(JsonElement.class);
				JsonElement element = adapter.read(reader);
				if (reader.peek() != JsonToken.END_DOCUMENT) {
					throw new JsonParseException("Trailing data after the chat component");
				}
				return new IChatBaseComponent(element);
			} catch (IOException | IllegalStateException e) {
				throw new JsonParseException(e);
			}
		}
	}
}
