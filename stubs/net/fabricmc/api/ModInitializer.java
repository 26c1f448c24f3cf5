// Stand-in for Fabric Loader's ModInitializer, called on each main entrypoint.
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
