/*
 * Checks how specs are read from the config folder's depthsupdate/deepslate_ores folder; the other
 * tests use writeSpecs to set up a game's config.
 */
package peltaro.depthsupdate.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DeepslateOreLoaderTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Writes a spec file into the config folder's deepslate_ores folder. */
    public static void writeSpecs(File config, String file, String json) throws IOException {
        File dir = new File(config, "depthsupdate/deepslate_ores");
        dir.mkdirs();
        Files.write(new File(dir, file).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void loadsEveryFileSkippingEntriesWithoutOreDuplicatesAndMalformedFiles() throws IOException {
        // The second entry has no ore and the third repeats the first's ore and meta, so only the
        // first entry is expected to load.
        writeSpecs(tmp.getRoot(), "a.json", "[{ore:'ic2:ore',meta:3},{meta:1},{ore:'ic2:ore',meta:3,hardness:9}]");
        // This file lacks its closing bracket, so the whole file is expected to be skipped.
        writeSpecs(tmp.getRoot(), "b.json", "[{ore:'thermal:ore'}");
        writeSpecs(tmp.getRoot(), "c.json", "[{ore:'mekanism:oreblock'}]");
        // It is not a .json file, so it is expected to be ignored.
        writeSpecs(tmp.getRoot(), "notes.txt", "[{ore:'ic2:other'}]");
        DeepslateOreLoader.load(tmp.getRoot());
        List<String> names = DeepslateOreLoader.specs().stream()
                .map(DeepslateOreSpec::variantRegistryName).sorted().collect(Collectors.toList());
        // Meta 3 is appended to the name; an entry without a meta gets no suffix.
        assertEquals("[deepslate_ic2_ore_3, deepslate_mekanism_oreblock]", names.toString());
        // A hardness of -1 rather than 9 shows that the first of the duplicate entries was the one
        // kept.
        assertEquals(-1f, DeepslateOreLoader.specs().stream().filter(s -> s.meta == 3).findFirst().get().hardness, 0);
    }

    @Test
    public void createsAMissingFolder() {
        DeepslateOreLoader.load(tmp.getRoot());
        assertTrue(new File(tmp.getRoot(), "depthsupdate/deepslate_ores").isDirectory());
        assertTrue(DeepslateOreLoader.specs().isEmpty());
    }
}
