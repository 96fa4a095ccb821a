// Stand-in for Minecraft's client I18n: en_us translations from every namespace's lang file.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class I18n {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    /** Loads lang/en_us.lang of each namespace, as the game does on resource reload. */
    public static void load(IResourceManager resources) {
        TRANSLATIONS.clear();
        for (String namespace : resources.func_135055_a()) {
            try (IResource res = resources.func_110536_a(new ResourceLocation(namespace, "lang/en_us.lang"));
                 BufferedReader r = new BufferedReader(new InputStreamReader(res.func_110527_b(), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    int eq = line.indexOf('=');
                    if (eq > 0 && !line.startsWith("#")) TRANSLATIONS.put(line.substring(0, eq), line.substring(eq + 1));
                }
            } catch (IOException noLangFile) {
                // This namespace has no translations.
            }
        }
    }

    /** The translation of the key, formatted with the args; the key itself when it has none. */
    public static String func_135052_a(String key, Object... args) {
        String format = TRANSLATIONS.get(key);
        // A bad format throws here; Minecraft's I18n returns "Format error: " followed by the
        // format.
        return format == null ? key : String.format(format, args);
    }
}
