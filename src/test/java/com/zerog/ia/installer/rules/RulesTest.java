/*
 * Each test drives a real installer into a fresh temporary folder and checks what it laid down or
 * resolved. installEach is the core: it hangs rule i on its own folder "d"+i under the install
 * home, runs install() once, then reads back which folders exist, so index i of the result is true
 * exactly when rule i let its folder install. setUp must run first, because installEach and the
 * install-set test both use the installer and dest it builds. The remaining tests check install
 * set selection, $VARIABLE$ substitution through VariableAccessImpl, and saving then loading an
 * install set's externalized properties.
 */
package com.zerog.ia.installer.rules;

import static org.junit.Assert.*;

import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Rule;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallTest;
import com.zerog.ia.installer.util.ExternalPropertyLoader;

import java.io.File;
import java.util.Locale;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.VariableAccessImpl;

/** Rules, install sets, variables and locales decide what installs. */
public class RulesTest {
    /**
     * JUnit gives every test its own root folder and deletes it afterwards, so installs from one
     * test never show up in another.
     */
    @org.junit.Rule public TemporaryFolder tmp = new TemporaryFolder();
    Installer installer;
    File dest;

    @Before
    public void setUp() throws Exception {
        // Only the path is built here; setUp itself creates no App folder, so the existence checks
        // below reflect what install() made.
        this.dest = new File(this.tmp.getRoot(), "App");
        this.installer = InstallTest.newInstaller(this.dest, this.tmp.newFolder("links"));
    }

    /** A folder per rule under the install folder; returns, for each, whether install() made it. */
    boolean[] installEach(final Rule[] rules) throws Exception {
        for (int i = 0; i < rules.length; ++i) {
            // The folder name carries the rule's index, which is how the loop after install()
            // matches each result back to its rule.
            InstallTest.folder(InstallTest.home(this.installer), "d" + i).addRule(rules[i]);
        }
        this.installer.install();
        final boolean[] made = new boolean[rules.length];
        for (int i = 0; i < rules.length; ++i) {
            // Both a missing path and a plain file read as false.
            made[i] = new File(this.dest, "d" + i).isDirectory();
        }
        return made;
    }

    /**
     * Operand one may hold a $NAME$ reference, which is resolved against the installer variables
     * when the rule is evaluated, as compareVariableOperations shows.
     */
    static CompareVariable compare(final String one, final String operation, final String two) {
        final CompareVariable rule = new CompareVariable();
        rule.setOperandOne(one);
        rule.setOperation(operation);
        rule.setOperandTwo(two);
        return rule;
    }

    /**
     * made must be at least as long as expected; the message names the first index that differs.
     */
    static void assertMade(final boolean[] expected, final boolean[] made) {
        for (int i = 0; i < expected.length; ++i) {
            assertEquals("piece " + i, expected[i], made[i]);
        }
    }

    @Test
    public void compareVariableOperations() throws Exception {
        // With COLOUR set to "dark blue", "contains k b" passes because "k b" spans the end of
        // "dark" and the start of "blue", while "begins with blue" fails.
        VariableAccessImpl.getInstance().setVariable("COLOUR", "dark blue");
        // The expectations alternate because each operation is tried once with a matching operand
        // and once with a non-matching one.
        assertMade(new boolean[] { true, false, true, false, true, false, true, false, true, false },
            this.installEach(new Rule[] {
                compare("$COLOUR$", "equals", "dark blue"), compare("$COLOUR$", "equals", "blue"),
                compare("$COLOUR$", "not equals", "blue"), compare("$COLOUR$", "not equals", "dark blue"),
                compare("$COLOUR$", "begins with", "dark"), compare("$COLOUR$", "begins with", "blue"),
                compare("$COLOUR$", "ends with", "blue"), compare("$COLOUR$", "ends with", "dark"),
                compare("$COLOUR$", "contains", "k b"), compare("$COLOUR$", "contains", "red") }));
    }

    @Test
    public void fileLocaleAndPlatformChecks() throws Exception {
        final FileChk absent = new FileChk();
        final FileChk present = new FileChk();
        present.setTrueIfFileExistsOnTarget(true);
        final LocaleChk here = new LocaleChk();
        // The locale list holds the current locale's string form, so "here" passes; "xx_YY"
        // matches no locale and fails.
        here.getLocales().addElement(ExternalPropertyLoader.getCurrentLocale().toString());
        final LocaleChk elsewhere = new LocaleChk();
        elsewhere.getLocales().addElement("xx_YY");
        final PlatformChk onThis = new PlatformChk();
        onThis.addInstallOnPlatform(System.getProperty("os.name"));
        final PlatformChk onOther = new PlatformChk();
        // onOther is expected to fail, so this expectation only holds on a host whose os.name does
        // not match "Windows".
        onOther.addInstallOnPlatform("Windows");
        final PlatformChk unlisted = new PlatformChk();
        unlisted.addInstallOnPlatform("Unlisted Platforms");
        // unlisted allows unlisted platforms and also takes this host off the do-not-install list,
        // so it passes; refused puts this host on that list and fails.
        unlisted.removeDoNotInstallOnPlatform(System.getProperty("os.name"));
        final PlatformChk refused = new PlatformChk();
        refused.addInstallOnPlatform("Unlisted Platforms");
        refused.addDoNotInstallOnPlatform(System.getProperty("os.name"));
        assertMade(new boolean[] { true, false, true, false, true, false, true, false },
            this.installEach(new Rule[] { absent, present, here, elsewhere, onThis, onOther, unlisted, refused }));
    }

    @Test
    public void installSetWhoseRuleFailsIsReplaced() throws Exception {
        // The sets are copied out first so that removing them does not alter the enumeration while
        // it is being walked.
        final Vector defaults = new Vector();
        for (java.util.Enumeration e = this.installer.getInstallSetsUnfiltered(); e.hasMoreElements(); ) {
            defaults.addElement(e.nextElement());
        }
        for (int i = 0; i < defaults.size(); ++i) {
            // Afterwards the installer holds only the two sets added below.
            this.installer.removeVisualChild((InstallSet)defaults.elementAt(i));
        }
        final InstallSet failing = new InstallSet(), passing = new InstallSet();
        final InstallDirectory[] dirs = new InstallDirectory[2];
        final InstallSet[] sets = { failing, passing };
        // Each set gets its own bundle and folder ("set0" or "set1"); both the set and the bundle
        // are also added as visual children of the installer.
        for (int i = 0; i < 2; ++i) {
            final InstallBundle bundle = new InstallBundle();
            this.installer.addVisualChild(sets[i]);
            this.installer.addVisualChild(bundle);
            sets[i].addInstallChild(bundle);
            dirs[i] = InstallTest.folder(InstallTest.home(this.installer), "set" + i);
            bundle.addInstallChild(dirs[i]);
        }
        // Literal operands with no $ references, so "a" equals "b" always fails.
        failing.addRule(compare("a", "equals", "b"));
        this.installer.setDefaultInstallSet(failing);
        // With the default set's rule failing, selection moves the default to the passing set,
        // which is asserted next.
        this.installer.selectInstallSet();
        assertSame(passing, this.installer.getDefaultInstallSet());
        this.installer.install();
        assertFalse(new File(this.dest, "set0").exists());
        assertTrue(new File(this.dest, "set1").isDirectory());
        // the message of the box that verifyRules shows when the installer's own rules fail
        assertEquals("This installer cannot run on this system.", this.installer.getRulesFailedMessage());
    }

    /**
     * OUTER's value itself holds $INNER$, so "a$OUTER$b" comes out as "a[in]b" only because
     * substituted text is substituted again. Unknown names stay as written, yet the rest of the
     * string is still resolved.
     */
    @Test
    public void substitution() {
        final VariableAccessImpl variables = VariableAccessImpl.getInstance();
        variables.setVariable("INNER", "in");
        variables.setVariable("OUTER", "[$INNER$]");
        assertEquals("a[in]b", variables.substitute("a$OUTER$b"));
        assertEquals(System.getProperty("user.home"), variables.substitute("$prop.user.home$"));
        assertEquals("x" + File.separator + "y", variables.substitute("x$/$y"));
        assertEquals("$UNKNOWN$", variables.substitute("$UNKNOWN$"));
        assertEquals("$UNSET$/in", variables.substitute("$UNSET$/$INNER$"));
    }

    /**
     * Saving writes the set name for each locale in the build list; renaming and then loading
     * brings back the saved "Everything".
     */
    @Test
    public void externalizedPropertyRoundTrip() {
        final Vector locales = new Vector();
        locales.addElement(ExternalPropertyLoader.getCurrentLocale().toString());
        this.installer.setLocalesToBuild(locales);
        final InstallSet set = new InstallSet();
        set.setReferenceName("extSet");
        set.setInstallSetName("Everything");
        this.installer.addVisualChild(set);
        set.saveAllExternalProperties();
        set.setInstallSetName("changed");
        set.loadAllExternalProperties();
        assertEquals("Everything", set.getInstallSetName());
        assertTrue(ExternalPropertyLoader.containsLocale(locales, Locale.getDefault().toString()));
    }
}
