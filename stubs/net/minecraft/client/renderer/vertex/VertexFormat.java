// Stand-in for Minecraft's VertexFormat: only passed along here.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
