// Stand-in for NeoForge 21.11 (net.neoforged.neoforge.registries.RegisterEvent): posted once on the mod
// bus by the host; each DeferredRegister then fills its registry.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
}
