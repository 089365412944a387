/*
 * Entry point of cp_lib: the constructor only attaches its three registers, its COMMON config and
 * a capability listener to the mod bus. Blocks, items and the block entity type exist once the bus
 * posts RegisterEvent, and the capability once it posts RegisterCapabilitiesEvent.
 */
package cn.cp.lib;

import cn.cp.lib.configuration.CropariumConfigConfiguration;
import cn.cp.lib.init.CpLibModBlockEntities;
import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.init.CpLibModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.transfer.item.VanillaContainerWrapper;

@Mod(CpLibMod.MODID)
public class CpLibMod {
	public static final String MODID = "cp_lib";

	public CpLibMod(IEventBus modEventBus, ModContainer modContainer) {
		CpLibModBlocks.REGISTRY.register(modEventBus);
		CpLibModBlockEntities.REGISTRY.register(modEventBus);
		CpLibModItems.REGISTRY.register(modEventBus);
		modContainer.registerConfig(ModConfig.Type.COMMON, CropariumConfigConfiguration.SPEC);
		modEventBus.addListener(RegisterCapabilitiesEvent.class, CpLibMod::registerCapabilities);
	}

	// Hoppers and pipes reach the reactor core's module slots through the item capability
	private static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// The side is ignored, so every face, and null as well, reaches all 9 slots through the
		// same wrapper; the test asks with null and counts 9.
		event.registerBlockEntity(Capabilities.Item.BLOCK, CpLibModBlockEntities.REACTOR_CORE.get(), (blockEntity, side) -> VanillaContainerWrapper.of(blockEntity));
	}
}
