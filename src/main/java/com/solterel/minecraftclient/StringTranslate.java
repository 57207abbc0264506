/*
 * Holds one shared translator with three parts: a fixed, ordered map of two language codes, an
 * en_US table loaded once as the fallback, and the current language's table, which setLanguage
 * replaces. translateKey looks in the current table, then in en_US, and then returns the key
 * itself. translateKeyFormat passes that text to String.format.
 */
package com.solterel.minecraftclient;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The mod's own translator. Texts come from /lang/<code>.lang (key=value lines, UTF-8); a key the
 * current language lacks reads from en_US, and a key no file has reads as itself.
 */
public class StringTranslate {
	private static final Map<String, String> languages = new LinkedHashMap<String, String>();
	static {
		languages.put("en_US", "English (US)");
		languages.put("de_DE", "Deutsch (Deutschland)");
	}
	private static final StringTranslate instance = new StringTranslate();

	/** Whether the current language needs the game's Unicode font; neither shipped language does. */
	public boolean isUnicode = false;
	/**
	 * Field initialisers run in order, so this loads before texts is set, and texts starts out as
	 * this same object.
	 */
	private final Properties fallback = load("en_US");
	private Properties texts = fallback;
	private String current = "en_US";

	public static StringTranslate getInstance() {
		return instance;
	}

	/** Language codes mapped to their display names, in list order. */
	public Map<String, String> getLanguageList() {
		return languages;
	}

	public String getCurrentLanguage() {
		return current;
	}

	/** Switches to the given language; an unknown code switches to en_US. */
	public void setLanguage(String code) {
		// For example, setLanguage("fr_FR") leaves current as en_US and loads a fresh copy of the
		// en_US file.
		current = languages.containsKey(code) ? code : "en_US";
		texts = load(current);
	}

	public String translateKey(String key) {
		return texts.getProperty(key, fallback.getProperty(key, key));
	}

	public String translateKeyFormat(String key, Object... args) {
		return String.format(translateKey(key), args);
	}

	private static Properties load(String code) {
		Properties p = new Properties();
		InputStream in = StringTranslate.class.getResourceAsStream("/lang/" + code + ".lang");
		// A missing file gives an empty table, so every key falls through to en_US or to itself.
		if (in == null) return p;
		try {
			// Reads the file as UTF-8 rather than the ISO-8859-1 that Properties.load(InputStream)
			// assumes, so non-ASCII text such as German umlauts stays intact.
			p.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return p;
	}
}
