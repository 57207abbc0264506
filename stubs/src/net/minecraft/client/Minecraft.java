// Stand-in for the host game's client and its mod loader's start. main opens an LWJGL window,
// loads the @Mod class named on the command line and runs the game loop: input to the open screen
// or to the key bindings, 20 client ticks a second, and each frame the open screen (GUI
// coordinates are pixels) between the RENDER ticks. After a frame whose text differs from the last
// printed one it prints "[SCREEN <class>] " and the strings drawn, joined with " | ".
// Tests use start(...) once and then runTickAndFrame(), keyEvent(...) and mouseClick(...).
package net.minecraft.client;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.TickRegistry;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.RenderEngine;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.texturepacks.TexturePackList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

public class Minecraft {
	private static Minecraft theMinecraft;
	private static File gameDir = new File(".");

	/** the player */
	public EntityPlayer field_71439_g;
	/** the open screen, null in the game */
	public volatile GuiScreen field_71462_r;
	public FontRenderer field_71466_p = new FontRenderer();
	public RenderEngine field_71446_o = new RenderEngine();
	public GuiIngame field_71456_v = new GuiIngame();
	public TexturePackList field_71418_C = new TexturePackList();
	/** display width and height */
	public int field_71443_c = 854, field_71440_d = 480;
	/** "host:port" of the joined server (set by GuiConnecting), null while playing alone. */
	public volatile String connectedTo;

	private final Thread gameThread = Thread.currentThread();
	private final Queue<Runnable> fromOtherThreads = new ConcurrentLinkedQueue<Runnable>();
	private final Queue<Object[]> keys = new ArrayDeque<Object[]>();
	private String printedScreen;
	private List<String> printedText = Collections.emptyList();

	private Minecraft(String username) {
		field_71439_g = new EntityPlayer(new World(true), username);
	}

	/** The game instance. */
	public static Minecraft func_71410_x() {
		return theMinecraft;
	}

	/** The game folder. */
	public static File func_71380_b() {
		return gameDir;
	}

	/** isSingleplayer: true until a server is joined. */
	public boolean func_71356_B() {
		// True on any screen while no server is joined, even with no world loaded. The game
		// answers from whether its integrated server runs, so it gives false on the title screen.
		return connectedTo == null;
	}

	/**
	 * displayGuiScreen: closes the open screen and opens this one (null: back to the game). Called
	 * from another thread, the change happens at the start of the next tick.
	 */
	public void func_71373_a(final GuiScreen screen) {
		// The game's displayGuiScreen runs on the calling thread and turns null into the title
		// screen when no world is loaded. Here, calls from other threads wait for the next tick,
		// and null only closes the screen.
		if (Thread.currentThread() != gameThread) {
			fromOtherThreads.add(new Runnable() {
				public void run() {
					func_71373_a(screen);
				}
			});
			return;
		}
		if (field_71462_r != null)
			field_71462_r.func_73874_b();
		// Gets the window size in pixels, where the game passes its ScaledResolution's scaled
		// width and height.
		if (screen != null)
			screen.func_73872_a(this, field_71443_c, field_71440_d);
		field_71462_r = screen;
	}

	/** Opens the window (once), makes the game for this folder and player, and loads the @Mod class. */
	public static Minecraft start(File dir, String username, String modClass) throws Exception {
		if (!Display.isCreated()) {
			Display.setDisplayMode(new DisplayMode(854, 480));
			Display.setTitle("Game stand-in");
			Display.create();
		}
		dir.mkdirs();
		gameDir = dir;
		theMinecraft = new Minecraft(username);
		if (modClass != null)
			theMinecraft.loadMod(Class.forName(modClass));
		return theMinecraft;
	}

	private void loadMod(Class<?> c) throws Exception {
		if (!c.isAnnotationPresent(Mod.class))
			throw new IllegalArgumentException(c + " has no @Mod");
		Object mod = c.newInstance();
		callAnnotated(mod, Mod.PreInit.class, new FMLPreInitializationEvent());
		callAnnotated(mod, Mod.Init.class, new FMLInitializationEvent());
		System.out.println("[LOADER] loaded " + c.getAnnotation(Mod.class).modid() + " (" + c.getName() + ")");
	}

	private static void callAnnotated(Object mod, Class<? extends Annotation> a, Object event) throws Exception {
		for (Method m : mod.getClass().getDeclaredMethods())
			if (m.isAnnotationPresent(a)) {
				m.setAccessible(true);
				m.invoke(mod, event);
			}
	}

	public static void main(String[] args) throws Exception {
		String dir = "run", username = "Player", mod = null;
		for (int i = 0; i + 1 < args.length; i += 2) {
			if (args[i].equals("--gameDir"))
				dir = args[i + 1];
			else if (args[i].equals("--username"))
				username = args[i + 1];
			else if (args[i].equals("--mod"))
				mod = args[i + 1];
		}
		Minecraft mc = start(new File(dir), username, mod);
		long nextTick = System.currentTimeMillis();
		while (!Display.isCloseRequested()) {
			long now = System.currentTimeMillis();
			if (now - nextTick > 1000)
				nextTick = now;
			for (; nextTick <= now; nextTick += 50)
				mc.runTick();
			mc.runFrame(1 - (nextTick - now) / 50F);
			Display.sync(60);
		}
		Display.destroy();
		System.exit(0);
	}

	/** One tick and one frame, as main's loop runs them. */
	public void runTickAndFrame() {
		runTick();
		runFrame(0);
	}

	private void runTick() {
		TickRegistry.tick(TickType.CLIENT, true);
		for (Runnable r; (r = fromOtherThreads.poll()) != null;)
			r.run();
		while (Keyboard.next())
			keys.add(new Object[] {Keyboard.getEventKey(), Keyboard.getEventCharacter(), Keyboard.getEventKeyState()});
		// A key let go in the same tick it went down waits for the next tick, so that the tick
		// handlers see the key binding pressed.
		Set<Integer> wentDown = new HashSet<Integer>();
		for (Object[] e; (e = keys.peek()) != null; keys.poll()) {
			if (!(Boolean) e[2] && wentDown.contains(e[0]) && field_71462_r == null)
				break;
			if ((Boolean) e[2])
				wentDown.add((Integer) e[0]);
			keyEvent((Integer) e[0], (Character) e[1], (Boolean) e[2]);
		}
		while (Mouse.next())
			if (Mouse.getEventButtonState())
				mouseClick(Mouse.getEventX(), field_71440_d - Mouse.getEventY() - 1, Mouse.getEventButton());
		if (field_71462_r != null)
			field_71462_r.func_73876_c();
		TickRegistry.tick(TickType.CLIENT, false);
	}

	/** A key went down or up: to the open screen, else to the key bindings (key-ups always). */
	public void keyEvent(int keyCode, char c, boolean down) {
		GuiScreen screen = field_71462_r;
		KeyBinding.func_74510_a(keyCode, down && screen == null);
		if (down && screen != null)
			screen.keyDown(c, keyCode);
	}

	/** A mouse button went down at window pixel (x, y), y from the top. */
	public void mouseClick(int x, int y, int button) {
		GuiScreen screen = field_71462_r;
		if (screen != null)
			screen.mouseDown(x, y, button);
	}

	private void runFrame(float partialTicks) {
		GL11.glViewport(0, 0, field_71443_c, field_71440_d);
		GL11.glClearColor(0.1F, 0.2F, 0.3F, 1);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glOrtho(0, field_71443_c, field_71440_d, 0, 1000, 3000);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glTranslatef(0, 0, -2000);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
		GL11.glColor4f(1, 1, 1, 1);
		TickRegistry.tick(TickType.RENDER, true, partialTicks);
		GuiScreen screen = field_71462_r;
		if (screen != null)
			screen.func_73863_a(Mouse.getX(), field_71440_d - Mouse.getY() - 1, partialTicks);
		TickRegistry.tick(TickType.RENDER, false, partialTicks);
		Display.update();
		field_71466_p.endFrame();
		String name = screen == null ? "none" : screen.getClass().getSimpleName();
		List<String> text = field_71466_p.lastFrame();
		if (!name.equals(printedScreen) || !text.equals(printedText)) {
			printedScreen = name;
			printedText = text;
			System.out.println("[SCREEN " + name + "] " + String.join(" | ", text));
		}
	}
}
