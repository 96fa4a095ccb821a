// Stand-in for Minecraft's TextureUtil: reads a PNG.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class TextureUtil {
    public static BufferedImage func_177053_a(InputStream in) throws IOException {
        // Throws when ImageIO gives no image and leaves the stream open, while the game returns
        // the result and closes the stream.
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("not an image");
        return image;
    }
}
