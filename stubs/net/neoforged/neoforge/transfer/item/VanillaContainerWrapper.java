// Stand-in for NeoForge 21.11 (net.neoforged.neoforge.transfer.item.VanillaContainerWrapper): a
// Container's slots as a ResourceHandler.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.Container;
import net.neoforged.neoforge.transfer.ResourceHandler;

/**
 * This stub only reads slots; NeoForge's wrapper also inserts and extracts items, which it cannot
 * do.
 */
public class VanillaContainerWrapper implements ResourceHandler<ItemResource> {
	private final Container container;

	private VanillaContainerWrapper(Container container) {
		this.container = container;
	}

	public static ResourceHandler<ItemResource> of(Container container) {
		return new VanillaContainerWrapper(container);
	}

	@Override
	public int size() {
		return container.getContainerSize();
	}

	@Override
	public ItemResource getResource(int index) {
		return ItemResource.of(container.getItem(index));
	}

	@Override
	public long getAmountAsLong(int index) {
		return container.getItem(index).getCount();
	}
}
