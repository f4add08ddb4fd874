// Stand-in for Minecraft 1.21 (Mojang names): chat text, literal or translated through the en_us language files.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String text;
    private final String key;
    private final Object[] args;

    protected Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(null, key, args);
    }

    public String getKey() {
        return key;
    }

    public Object[] getArgs() {
        return args;
    }

    /**
     * Literal text as is; a translation key through assets/&lt;namespace&gt;/lang/en_us.json on the
     * classpath, with %s and %1$s filled by the arguments, or the key itself when no file has it.
     */
    public String getString() {
        if (key == null) {
            return text;
        }
        String pattern = translation(key);
        if (pattern == null) {
            return key;
        }
        // String.format takes any Java format, while Minecraft's translations accept only %s, %1$s
        // and %%.
        Object[] rendered = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg)).toArray();
        try {
            return String.format(pattern, rendered);
        } catch (RuntimeException invalidFormat) {
            return pattern;
        }
    }

    private static String translation(String key) {
        // Looks in the en_us file of the key's second dotted part, then in minecraft's, while
        // Minecraft looks keys up in one merged language table.
        String[] parts = key.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        String found = language(namespace).get(key);
        return found != null ? found : language("minecraft").get(key);
    }

    private static synchronized Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, ns -> {
            try (InputStream in = Component.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                if (in == null) {
                    return Map.of();
                }
                Map<String, String> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() { }.getType());
                return entries == null ? Map.of() : entries;
            } catch (java.io.IOException e) {
                return Map.of();
            }
        });
    }

    @Override
    public String toString() {
        // Gives the rendered text, unlike Minecraft, whose toString is a debug description of the
        // contents.
        return getString();
    }

    // Forge 1.20.1 (SRG names)
    public static Component m_237113_(String text) {
        return literal(text);
    }

    public static Component m_237115_(String key) {
        return translatable(key);
    }

    public static Component m_237110_(String key, Object... args) {
        return translatable(key, args);
    }

    /** Minecraft 1.20.1's JSON form of chat text. */
    public static final class Serializer {
        private Serializer() {
        }

        /** {"text": ...} for literal text; {"translate": key, "with": [args]} for a translation. */
        public static String m_130703_(Component component) {
            return toJsonTree(component).toString();
        }

        private static JsonObject toJsonTree(Component component) {
            JsonObject json = new JsonObject();
            if (component.key == null) {
                json.addProperty("text", component.text);
                return json;
            }
            json.addProperty("translate", component.key);
            if (component.args.length > 0) {
                JsonArray with = new JsonArray();
                for (Object arg : component.args) {
                    with.add(arg instanceof Component nested ? toJsonTree(nested) : new JsonPrimitive(String.valueOf(arg)));
                }
                json.add("with", with);
            }
            return json;
        }
    }
}
