/*
 * Checks that a falling block survives only in the overworld, only above y -64, and only for fewer
 * than 601 ticks.
 */
package peltaro.depthsupdate.mixin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static peltaro.depthsupdate.example.ExampleGame.fallingBlock;

import org.junit.Test;

public class MixinEntityFallingBlockTest {
    @Test
    public void keepsFallingBlocksInTheExtendedOverworld() throws Exception {
        assertFalse(fallingBlock(0, -30, 150).field_70128_L);
        assertTrue(fallingBlock(-1, -30, 150).field_70128_L);
        assertTrue(fallingBlock(0, -65, 150).field_70128_L);
        assertTrue(fallingBlock(0, -30, 601).field_70128_L);
    }
}
