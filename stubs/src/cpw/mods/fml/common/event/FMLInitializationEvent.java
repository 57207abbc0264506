// Stand-in for the mod loader's initialization event (carries nothing here).
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
