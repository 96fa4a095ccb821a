// Stand-in for LaunchWrapper's class loader: starts Mixin with a mixin config and defines the named classes from transformed bytes.
package net.minecraft.launchwrapper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class LaunchClassLoader extends ClassLoader {
    private static IMixinTransformer transformer;
    private final Set<String> transformedClasses;

    /** Every other class is left to the parent loader. */
    public LaunchClassLoader(String mixinConfig, String... transformedClasses) {
        super(LaunchClassLoader.class.getClassLoader());
        this.transformedClasses = new HashSet<>(Arrays.asList(transformedClasses));
        synchronized (LaunchClassLoader.class) {
            if (transformer == null) {
                System.setProperty("mixin.service", MixinServiceLaunchWrapper.class.getName());
                MixinBootstrap.init();
                Mixins.addConfiguration(mixinConfig);
                transformer = MixinServiceLaunchWrapper.startDefaultPhase();
            }
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Only the listed classes are transformed and defined here, while the real launch class
        // loader defines nearly every class itself and runs all its registered transformers.
        if (!transformedClasses.contains(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes = transformer.transformClassBytes(name, name, MixinServiceLaunchWrapper.readClass(name));
                c = defineClass(name, bytes, 0, bytes.length);
            }
            return c;
        }
    }
}
