/*
 * Reads the user's deepslate ore JSON files into one static list of specs, dropping entries that
 * have no ore name and entries whose derived variant name was already taken. load clears the
 * shared list and the seen-name set, then hands each .json file to parseFile, which appends the
 * accepted specs. specs() returns a read-only view of that same list, so it shows whatever the
 * latest load produced. File.listFiles gives no order guarantee, so when two files produce the
 * same variant name, which entry is kept depends on that order.
 */
package peltaro.depthsupdate.config;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import peltaro.depthsupdate.DepthsUpdateMod;

/**
 * Scans {@code config/depthsupdate/deepslate_ores/} for all {@code *.json}
 * files and parses each as {@code Array<DeepslateOreSpec>}. Entries whose
 * variant name was already seen are ignored.
 *
 * <p>This is a pure-JSON loader: it never queries the Forge block registry.
 */
public final class DeepslateOreLoader
{
    private static final Gson GSON = new Gson();
    /**
     * Accepted specs in acceptance order; ModdedOreRegistry builds its blocks in this order.
     */
    private static final List<DeepslateOreSpec> SPECS = new ArrayList<>();
    /**
     * Variant names accepted during the current load; used only for duplicate detection.
     */
    private static final Set<String> SEEN_VARIANTS = new HashSet<>();

    private DeepslateOreLoader() {}

    public static void load(File modConfigDir) {
        // Both collections are reset so that a repeated load neither keeps old specs nor rejects
        // new ones as duplicates of the previous run.
        SPECS.clear();
        SEEN_VARIANTS.clear();
        File dir = new File(modConfigDir, "depthsupdate/deepslate_ores");
        // A missing directory is created and the method returns with zero specs, because a new
        // directory has no files to read.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                DepthsUpdateMod.LOGGER.warn("Could not create {}", dir);
                return;
            }
            DepthsUpdateMod.LOGGER.info("Created empty {} — drop JSON files there to register modded deepslate ore variants.", dir);
            return;
        }

        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        // listFiles returns null when the path is not a readable directory, for example when it
        // exists as a plain file.
        if (files == null) return;

        for (File f : files) {
            parseFile(f);
        }
        DepthsUpdateMod.LOGGER.info("Loaded {} modded deepslate ore variant specs from {} files", SPECS.size(), files.length);
    }

    private static void parseFile(File f) {
        try (Reader r = new FileReader(f)) {
            // Gson parses the whole array before the loop, and it returns null for an empty file.
            DeepslateOreSpec[] arr = GSON.fromJson(r, DeepslateOreSpec[].class);
            if (arr == null) return;
            for (DeepslateOreSpec s : arr) {
                if (s == null || !s.isValid()) {
                    DepthsUpdateMod.LOGGER.warn("Skipping invalid entry in {} — 'ore' and 'texture' are required", f.getName());
                    continue;
                }
                String key = s.variantRegistryName();
                // Set.add returns false for a repeat: if "ic2:ore" with meta 3 appears twice, both
                // entries give deepslate_ic2_ore_3, and only the first is kept.
                if (!SEEN_VARIANTS.add(key)) {
                    DepthsUpdateMod.LOGGER.warn("Duplicate deepslate variant {} (from {}) — ignoring", key, f.getName());
                    continue;
                }
                SPECS.add(s);
            }
        } catch (JsonSyntaxException e) {
            // Parsing fails before any entry is added, so a malformed file contributes nothing
            // while the other files still load.
            DepthsUpdateMod.LOGGER.error("Malformed JSON in {}: {}", f.getName(), e.getMessage());
        } catch (IOException e) {
            DepthsUpdateMod.LOGGER.error("Failed to read {}", f, e);
        }
    }

    public static List<DeepslateOreSpec> specs() { return Collections.unmodifiableList(SPECS); }
}
