/*
 * Registers the reactor core's block entity type under cp_lib:reactor_core, valid only for the
 * reactor core block.
 */
package cn.cp.lib.init;

import cn.cp.lib.CpLibMod;
import cn.cp.lib.block.entity.ReactorCoreBlockEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CpLibModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, CpLibMod.MODID);
	/**
	 * The supplier defers CpLibModBlocks.REACTOR_CORE.get() until registration runs, when that
	 * holder is bound.
	 */
	public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ReactorCoreBlockEntity>> REACTOR_CORE = REGISTRY.register("reactor_core", () -> new BlockEntityType<>(ReactorCoreBlockEntity::new, CpLibModBlocks.REACTOR_CORE.get()));
}
