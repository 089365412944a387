/*
 * Checks what loading cp_lib leaves behind: every block and item id resolves, and the block item,
 * block entity type and config spec are the registered ones. The item capability appears only once
 * a core is placed. A second test checks which config section holds each sampled setting.
 */
package cn.cp.lib;

import static cn.cp.lib.configuration.CropariumConfigConfiguration.*;
import static org.junit.jupiter.api.Assertions.*;

import cn.cp.lib.example.CpLibExample;
import cn.cp.lib.init.CpLibModBlockEntities;
import cn.cp.lib.init.CpLibModBlocks;
import cn.cp.lib.init.CpLibModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import org.junit.jupiter.api.Test;

class CpLibModTest {
	@Test
	void loadingRegistersBlocksBlockEntityItemsConfigAndCapability() {
		ServerLevel level = TestMods.level();
		// An unknown id resolves to air, so any other result proves the entry was registered; the
		// id serves as the failure message.
		for (String block : List.of("dragon_breath", "excessively_sweet_water", "honeycomb_block_farmland", "honeycomb_block_farmland_moist", "honeycomb_block_farmland_moist_s", "reactor_core"))
			assertNotSame(Blocks.AIR, BuiltInRegistries.BLOCK.getValue(Identifier.parse("cp_lib:" + block)), block);
		for (String item : List.of("fortune_reactor_module", "agriculture_reactor_module", "autosmelting_reactor_module", "xp_reactor_module", "autogather_reactor_module"))
			assertNotSame(Items.AIR, BuiltInRegistries.ITEM.getValue(Identifier.parse("cp_lib:" + item)), item);
		assertSame(CpLibModItems.REACTOR_CORE.get(), CpLibModBlocks.REACTOR_CORE.get().asItem());
		assertSame(CpLibModBlockEntities.REACTOR_CORE.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Identifier.parse("cp_lib:reactor_core")));
		// The spec must be the one CpLibMod registered on the container that load() passed to it.
		assertSame(SPEC, CpLibExample.CONTAINER.getConfig(ModConfig.Type.COMMON));
		BlockPos core = new BlockPos(0, 1, 0);
		// There is no capability before the core is placed, since it is registered only for the
		// block entity type.
		assertNull(level.getCapability(Capabilities.Item.BLOCK, core, null));
		level.setBlock(core, CpLibModBlocks.REACTOR_CORE.get().defaultBlockState(), Block.UPDATE_ALL);
		assertEquals(9, level.getCapability(Capabilities.Item.BLOCK, core, null).size());
	}

	@Test
	void settingsStandInTheirOwnSections() {
		// Each path is its section followed by its key.
		assertEquals(List.of("crop_settings", "customagriculturalcrop"), CUSTOM_CROP.getPath());
		assertEquals(List.of("farmland_settings", "entityburntimeonlavafarmland"), ENTITY_BURN_TIME_LAVA_FARM.getPath());
		assertEquals(List.of("reactor_core_settings", "reactorcoreruntimecycle"), REACTOR_CYCLE.getPath());
		assertEquals(List.of("misc_settings", "alphastonecutterusinginterface"), STONECUTTER_USING_GUI.getPath());
	}
}
