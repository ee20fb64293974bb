/*
 * Common mod entry point; on initialization it only logs a greeting through a shared logger named
 * by the mod id.
 */
package games.timermod;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimerMod261 implements ModInitializer {
	public static final String MOD_ID = "timermod-261";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
