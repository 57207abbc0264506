/*
 * Builds three text fields and four buttons when the screen is set up, draws labels from a panel
 * origin centred on the screen, and passes keys and clicks to the fields. The buttons post sign-in
 * or register JSON without a session token, open the password reset screen or close.
 */
package com.solterel.minecraftclient;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.EntityPlayer;

import org.json.JSONObject;
import org.lwjgl.input.Keyboard;

/**
 * Sign-in screen: name and password sign in; with an e-mail address as well they register. The
 * answer goes to FFM.apiCallback, which keeps the token and opens the main panel or prints the error.
 */
public class GuiMFLogin extends GuiMF {
	private GuiTextField usernameField;
	private GuiTextField passwordField;
	private GuiTextField emailField;
	private GuiScreen previousGui;

	public GuiMFLogin(EntityPlayer thePlayer, GuiScreen prevGui) {
		super(thePlayer);
		previousGui = prevGui;
	}

	@Override
	public void func_73875_a(GuiButton btn) {
		try {
			// These ids match the buttons added at set-up: 0 signs in, 1 registers, 2 resets the
			// password, 3 closes. Enter also ends up in case 0.
			switch (btn.field_73741_f) {
			case 0:
				JSONObject login = new JSONObject();
				login.put("username", usernameField.func_73781_b());
				login.put("password", passwordField.func_73781_b());
				// Sign-in sends only name and password; anything in the e-mail field is ignored.
				new ThreadAPIMethod("users/login", 1, login.toString(), APIMethods.login).start();
				break;
			case 1:
				JSONObject register = new JSONObject();
				register.put("username", usernameField.func_73781_b());
				register.put("email", emailField.func_73781_b());
				register.put("password", passwordField.func_73781_b());
				new ThreadAPIMethod("users/register", 1, register.toString(), APIMethods.register).start();
				break;
			case 2:
				// This screen is passed as the parent of the reset screen.
				FFM.gui(new GuiMFResetPassword(player, this));
				break;
			case 3:
				FFM.mc.field_71439_g.func_71053_j();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void func_73863_a(int x, int y, float f) {
		super.func_73863_a(x, y, f);
		// pX and pY centre the xSizeOfTexture by ySizeOfTexture panel; every label, field and
		// button is placed from them.
		int pX = (field_73880_f - xSizeOfTexture) / 2;
		int pY = (field_73881_g - ySizeOfTexture) / 2;
		func_73732_a(field_73886_k, T.get("login.title"), pX + 126, pY + 12, 16777215);
		func_73731_b(field_73886_k, T.get("login.username"), pX + 12, pY + 34, 16777215);
		func_73731_b(field_73886_k, T.get("login.password"), pX + 12, pY + 58, 16777215);
		func_73731_b(field_73886_k, T.get("login.email"), pX + 12, pY + 82, 16777215);
		usernameField.func_73795_f();
		emailField.func_73795_f();
		// The password is drawn as stars, then the typed text is put back.
		String password = passwordField.func_73781_b();
		passwordField.func_73782_a(password.replaceAll(".", "*"));
		passwordField.func_73795_f();
		passwordField.func_73782_a(password);
	}

	public void func_73866_w_() {
		Keyboard.enableRepeatEvents(true);
		int pX = (field_73880_f - xSizeOfTexture) / 2;
		int pY = (field_73881_g - ySizeOfTexture) / 2;
		usernameField = new GuiTextField(field_73886_k, pX + 75, pY + 28, 165, 20);
		passwordField = new GuiTextField(field_73886_k, pX + 75, pY + 52, 165, 20);
		emailField = new GuiTextField(field_73886_k, pX + 75, pY + 76, 165, 20);
		// Length limits: 32 for the name, 64 for the password, 150 for the e-mail address.
		usernameField.func_73804_f(32);
		passwordField.func_73804_f(64);
		emailField.func_73804_f(150);
		usernameField.func_73796_b(true);
		field_73887_h.add(new GuiButton(0, pX + 26, pY + 104, 98, 20, T.get("login.signIn")));
		field_73887_h.add(new GuiButton(1, pX + 128, pY + 104, 98, 20, T.get("login.register")));
		field_73887_h.add(new GuiButton(2, pX + 26, pY + 128, 98, 20, T.get("login.forgotPassword")));
		field_73887_h.add(new GuiButton(3, pX + 128, pY + 128, 98, 20, T.get("gui.close")));
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) {
		super.func_73869_a(typedChar, keyCode);
		GuiTextField[] fields = {usernameField, passwordField, emailField};
		// Tab moves the focus to the next field.
		if (typedChar == '\t') {
			int next = 0;
			// The next index is the focused field's index plus one, wrapping from e-mail (2) to
			// name (0); with no field focused, the name field gets focus. Focus on the password
			// (1) moves to e-mail (2).
			for (int i = 0; i < 3; i++) if (fields[i].func_73806_l()) next = (i + 1) % 3;
			for (int i = 0; i < 3; i++) fields[i].func_73796_b(i == next);
			return;
		}
		for (GuiTextField field : fields) field.func_73802_a(typedChar, keyCode);
		// Enter runs the first button added, which is sign-in, even when the register fields are
		// filled.
		if (typedChar == '\r' || typedChar == '\n') func_73875_a((GuiButton) field_73887_h.get(0));
	}

	@Override
	protected void func_73864_a(int x, int y, int button) {
		super.func_73864_a(x, y, button);
		usernameField.func_73793_a(x, y, button);
		passwordField.func_73793_a(x, y, button);
		emailField.func_73793_a(x, y, button);
	}

	public void func_73874_b() {
		// Turns off the key repeat that set-up turned on.
		Keyboard.enableRepeatEvents(false);
	}

	public void func_73876_c() {
		usernameField.func_73780_a();
		passwordField.func_73780_a();
		emailField.func_73780_a();
	}
}
