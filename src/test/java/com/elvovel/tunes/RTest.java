/*
 * Checks the generated R constants against the packaged resource archive by running aapt on
 * target/res.ap_ and searching its text output, first matching each R field to the resource table,
 * then checking that manifest attributes reference specific ids.
 */
package com.elvovel.tunes;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RTest {
	private static String dump(String args) throws Exception {
		// Needs aapt on the PATH and returns only its standard output.
		return new String(Runtime.getRuntime().exec("aapt dump " + args).getInputStream().readAllBytes());
	}

	@Test
	public void everyIdNamesItsResource() throws Exception {
		// Dots become underscores so the package name and dotted resource names match how R spells
		// them.
		String table = dump("resources target/res.ap_").replace('.', '_');
		// Styleable is skipped because some of its fields are int arrays, on which getInt throws.
		for (var type : R.class.getClasses())
			for (var f : type.getFields())
				if (type != R.styleable.class)
					assertTrue(f.getName(), table.contains(String.format("0x%08x com_elvovel_tunes:%s/%s:", f.getInt(null), type.getSimpleName(), f.getName())));
	}

	@Test
	public void manifestUsesTheResources() throws Exception {
		// Strips the attribute id and "@0x", turning label(0x…)=@0x7f… into label=7f…, the form
		// built below.
		String xml = dump("xmltree target/res.ap_ AndroidManifest.xml").replaceAll("\\(0x\\w+\\)=@0x", "=");
		for (String ref : String.format("label=%x icon=%x banner=%x theme=%x value=%x", R.string.app_name, R.drawable.app_icon, R.drawable.app_banner,
				R.style.UnityThemeSelector, R.integer.google_play_services_version).split(" "))
			assertTrue(ref, xml.contains(ref));
	}
}
