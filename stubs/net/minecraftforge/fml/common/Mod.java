// Stand-in for Forge's @Mod annotations.
package net.minecraftforge.fml.common;

/**
 * Without runtime retention, unlike Forge's, this annotation is invisible to reflection.
 */
public @interface Mod {
    String modid();
    String name();
    String version();

    @interface EventBusSubscriber {
        String modid();
    }

    @interface EventHandler {
    }
}
