/*
 * Each drawScreen call handles input first and then draws. Press edges, scroll bar dragging and
 * the mouse wheel change amountScrolled, which is then clamped; after that come the backdrop, the
 * visible rows with highlights, the scroll bar and the edge strips. Subclasses supply the row
 * count, content height, selection, colours and row drawing. Scroll buttons, registered by id,
 * move two thirds of the view through actionPerformed.
 */
package com.solterel.minecraftclient;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * The mod's scrolling list: rows of slotHeight pixels, slotWidth wide from leftCorner, shown
 * between top and bottom. Row i is drawn at y = top + 4 + i * slotHeight - amountScrolled.
 */
public abstract class GuiSlot extends GuiSlotBG {
	public float amountScrolled;
	protected int slotHeight;
	protected int slotWidth;
	private boolean scrollBar = true;
	private boolean blackBox = false;
	/** False when the screen draws the backdrop and edges itself (FFM.drawSlotBg), as with two lists. */
	private boolean ownBackdrop = true;
	/**
	 * -1 means no scroll button is registered.
	 */
	private int scrollUpId = -1;
	private int scrollDownId = -1;
	/** Starts as held, so a press that opened the screen is not taken as a click on the list. */
	private boolean wasDown = true;
	/** Mouse y while the scroll bar is being dragged, else -1. */
	private int dragY = -1;
	/**
	 * A second click on the same row within 250 ms counts as a double click.
	 */
	private int lastClicked = -1;
	private long lastClickTime;

	public GuiSlot(Minecraft mc, int width, int height, int top, int bottom, int slotHeight, int leftCorner, int slotWidth) {
		super(mc, width, height, top, bottom, slotHeight, leftCorner, slotWidth);
		this.slotHeight = slotHeight;
		this.slotWidth = slotWidth;
	}

	/** With parentDrawsBackdrop the list draws only its rows and scroll bar: no background or edges. */
	public GuiSlot(Minecraft mc, int width, int height, int top, int bottom, int slotHeight, int leftCorner, int slotWidth, boolean parentDrawsBackdrop) {
		this(mc, width, height, top, bottom, slotHeight, leftCorner, slotWidth);
		ownBackdrop = !parentDrawsBackdrop;
	}

	protected abstract int getSize();
	protected abstract void elementClicked(int element, boolean doubleClick);
	protected abstract boolean isSelected(int element);
	protected abstract void drawBackground();
	protected abstract void drawSlot(int element, int x, int y, int height, Tessellator tessellator);
	protected abstract int getContentHeight();
	/** A row background colour, or 0 for none. */
	protected abstract int getSlotColor(int element);

	public void setScrollBar(boolean scrollBar) {
		this.scrollBar = scrollBar;
	}

	public void setBlackBox(boolean blackBox) {
		this.blackBox = blackBox;
	}

	public void resetScroll() {
		amountScrolled = 0;
	}

	private int maxScroll() {
		// Content height minus the view less its 4 pixel top inset, never negative: content 300
		// with top 25 and bottom 215 gives 114.
		return Math.max(0, getContentHeight() - (bottom - top - 4));
	}

	public void bindAmountScrolled() {
		amountScrolled = Math.max(0, Math.min(amountScrolled, maxScroll()));
	}

	public void registerScrollButtons(List buttons, int upId, int downId) {
		// Only the ids are stored; actionPerformed compares the clicked button's id with them.
		scrollUpId = upId;
		scrollDownId = downId;
	}

	public void actionPerformed(GuiButton button) {
		// Buttons with field_73742_g unset are ignored.
		if (!button.field_73742_g) return;
		// Example: a view of 190 pixels scrolls by 126.
		int step = (bottom - top) * 2 / 3;
		if (button.field_73741_f == scrollUpId) amountScrolled -= step;
		else if (button.field_73741_f == scrollDownId) amountScrolled += step;
		else return;
		bindAmountScrolled();
	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.mouseX = mouseX;
		this.mouseY = mouseY;
		int barX = leftCorner + slotWidth + 2;
		int view = bottom - top;
		int content = getContentHeight();
		// The bar appears under the same condition that makes maxScroll positive.
		boolean bar = scrollBar && content > view - 4;
		// The thumb is view² / content, kept between 32 and view - 8, and 32 wins if they cross: a
		// view of 190 over content of 380 gives 95.
		int thumb = Math.max(32, Math.min(view - 8, content > 0 ? view * view / content : view));
		boolean inY = mouseY >= top && mouseY <= bottom;
		boolean onBar = bar && inY && mouseX >= barX && mouseX < barX + 6;
		boolean onRows = inY && mouseX >= leftCorner && mouseX <= leftCorner + slotWidth;
		boolean down = Mouse.isCreated() && Mouse.isButtonDown(0);
		if (down && !wasDown) {
			// The offset is the click's y inside the content: top 25, mouse 100, scrolled 40 and
			// slotHeight 36 give 111, which is row 3.
			int offset = mouseY - top - 4 + (int) amountScrolled;
			if (onBar) {
				dragY = mouseY;
			} else if (onRows && offset >= 0) {
				int row = offset / slotHeight;
				long now = System.currentTimeMillis();
				boolean doubleClick = row == lastClicked && now - lastClickTime < 250;
				lastClicked = row;
				lastClickTime = now;
				elementClicked(row, doubleClick);
			}
		} else if (down && dragY >= 0) {
			// Mouse motion is scaled so that moving the thumb across its free track (view - thumb)
			// covers the whole scroll range; Math.max keeps the divisor at least 1.
			amountScrolled += (mouseY - dragY) * (float) maxScroll() / Math.max(1, view - thumb);
			dragY = mouseY;
		}
		// Releasing the button ends a drag.
		if (!down) dragY = -1;
		wasDown = down;
		if ((onRows || onBar) && Mouse.isCreated()) {
			// The wheel is read only over the rows or bar, so wheel motion elsewhere is left for
			// other readers; each notch moves half a row.
			int wheel = Mouse.getDWheel();
			if (wheel != 0) amountScrolled -= Integer.signum(wheel) * slotHeight / 2f;
		}
		// Clamped after all input and before drawing, so rows and thumb use the final value.
		bindAmountScrolled();

		if (ownBackdrop) {
			drawBackground();
			drawPartI();
		}
		int x = leftCorner + 2;
		for (int i = 0; i < getSize(); i++) {
			int y = top + 4 + i * slotHeight - (int) amountScrolled;
			// Rows wholly outside top to bottom are skipped; rows that are partly outside are
			// still drawn.
			if (y + slotHeight < top || y > bottom) continue;
			// The row box starts 2 pixels above the row's y and is slotHeight tall.
			int x1 = leftCorner, x2 = leftCorner + slotWidth, y1 = y - 2, y2 = y + slotHeight - 2;
			if (getSlotColor(i) != 0) Gui.func_73734_a(x1, y1, x2, y2, 0xFF000000 | getSlotColor(i));
			if (isSelected(i)) {
				if (blackBox) {
					Gui.func_73734_a(x1, y1, x2, y2, 0xFF808080);
					Gui.func_73734_a(x1 + 1, y1 + 1, x2 - 1, y2 - 1, 0xFF000000);
				} else {
					Gui.func_73734_a(x1, y1, x2, y1 + 1, 0xFF808080);
					Gui.func_73734_a(x1, y2 - 1, x2, y2, 0xFF808080);
					Gui.func_73734_a(x1, y1, x1 + 1, y2, 0xFF808080);
					Gui.func_73734_a(x2 - 1, y1, x2, y2, 0xFF808080);
				}
			}
			// The GL colour is reset to opaque white before each row is drawn.
			GL11.glColor4f(1, 1, 1, 1);
			drawSlot(i, x, y, slotHeight - 4, Tessellator.field_78398_a);
		}
		if (bar) {
			// The thumb moves across the free track in proportion to the scroll: 57 of 114 with
			// view 190 and thumb 95 puts it at 25 + 47 = 72.
			int thumbY = top + (maxScroll() > 0 ? (int) amountScrolled * (view - thumb) / maxScroll() : 0);
			Gui.func_73734_a(barX, top, barX + 6, bottom, 0xFF000000);
			Gui.func_73734_a(barX, thumbY, barX + 6, thumbY + thumb, 0xFF808080);
			// The lighter face is one pixel short on the right and at the bottom, so the darker
			// grey shows there as an edge.
			Gui.func_73734_a(barX, thumbY, barX + 5, thumbY + thumb - 1, 0xFFC0C0C0);
		}
		if (ownBackdrop) drawPartII();
	}
}
