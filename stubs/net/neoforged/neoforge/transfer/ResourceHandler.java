// Stand-in for NeoForge 21.11 (net.neoforged.neoforge.transfer.ResourceHandler): read side only.
package net.neoforged.neoforge.transfer;

public interface ResourceHandler<T> {
	int size();

	T getResource(int index);

	long getAmountAsLong(int index);
}
