// Stand-in for Minecraft's resource manager: reads assets/<namespace>/<path> from folders, the first that has it.
package net.minecraft.client.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IResourceManager {
    private final File[] roots;

    public SimpleReloadableResourceManager(File... roots) { this.roots = roots; }

    @Override
    public IResource func_110536_a(ResourceLocation location) throws IOException {
        // The earliest folder wins here, while the game's resource manager prefers the pack added
        // last.
        for (File root : roots) {
            File f = new File(root, "assets/" + location.func_110624_b() + "/" + location.func_110623_a());
            if (f.isFile()) {
                InputStream in = new FileInputStream(f);
                // Closing this resource leaves the file stream open, unlike the game's resources.
                return () -> in;
            }
        }
        throw new FileNotFoundException(location.toString());
    }

    @Override
    public Set<String> func_135055_a() {
        Set<String> namespaces = new TreeSet<>();
        for (File root : roots) {
            String[] names = new File(root, "assets").list();
            if (names != null) for (String n : names) namespaces.add(n);
        }
        return namespaces;
    }
}
