// Stand-in for Minecraft's IResource: one resource's content.
package net.minecraft.client.resources;

import java.io.Closeable;
import java.io.InputStream;

public interface IResource extends Closeable {
    InputStream func_110527_b();

    /**
     * Closing does nothing here; Minecraft's resources close their stream.
     */
    @Override default void close() {}
}
